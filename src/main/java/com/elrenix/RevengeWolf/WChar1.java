/*
 * Loads, shows and tears down one wolf character: five texture atlases are filled from
 * per-character assets picked by charNum, then its sprites are built and stacked on the scene's
 * Garbage layer. loadChar must run after charNum and orderNum are set, and mask_unLoadChar
 * releases regions, textures and sprites before dropping the engine references they need. orderNum
 * picks one of five screen slots, and a hidden touch rectangle lets a queued wolf be dragged onto
 * slot 0, handing the swap to the activity. A burst sprite updates itself each frame from the
 * activity's power, angle and game state, and plays once per bomb phase.
 */
package com.elrenix.RevengeWolf;

import android.app.Application;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

/**
 * Implements the animation listener itself so the burst's end can be observed through aniListener.
 */
public class WChar1 implements SLayer, AnimatedSprite.IAnimationListener {

    /**
     * Activity whose game state, power, angle, pause flags and shared regions in cmon drive this
     * character.
     */
    WolfTheBlowActivity main;

    AnimatedSprite charNormalAni;
    AnimatedSprite charWinAni;
    AnimatedSprite charDancingAni;
    AnimatedSprite bombAniSprite;

    AnimatedSprite blowAniSprite;

    Sprite sp_charBody;
    Sprite sp_surprise;
    Sprite sp_blowAfterBody;

    Sprite sp_charReadyHead;
    Sprite sp_charRedHead;
    Sprite sp_bombHead;
    Sprite sp_blowHead;

    Sprite sp_sigh;

    AnimatedSprite headStar;

    Sprite sp_exhaustedWolf;

    AnimatedSprite markAniSprite;

    // 대화창
    TiledSprite ts_talkBalloon;

    // 투명 사각형
    Rectangle charRect;

    /**
     * Set when the burst finishes and cleared when gameState leaves state_Bomb, so the burst does
     * not replay within one bomb phase.
     */
    boolean isAnimationEnd;

    /**
     * Same object as this, handed to the burst's animate call so onAnimationEnd receives the end
     * event.
     */
    AnimatedSprite.IAnimationListener aniListener = this;

    Texture basicAniTexture;
    Texture headAndBody;
    Texture bombAni;
    Texture surpriseAndBlowAfter;
    Texture exhausted;

    TiledTextureRegion normalAni;
    TiledTextureRegion winAni;
    TiledTextureRegion dancingAni;

    TextureRegion readyHeadRegion;
    TextureRegion redHeadRegion;
    TextureRegion bombHeadRegion;
    TextureRegion blowHeadRegion;

    TextureRegion charBodyRegion;
    TiledTextureRegion bombAniRegion;
    TextureRegion surpriseRegion;
    TextureRegion blowAfterRegion;
    TextureRegion exhaustedRegion;

    /**
     * While true, touches on the drag rectangle are ignored; initCharSprite resets it to false.
     */
    public boolean isUsed;

    public int charNum; // 캐릭터 종류

    public boolean headRed;

    /**
     * Used as an index into wolf_Position, so it must stay within 0 to 4 or rePosition throws
     * ArrayIndexOutOfBoundsException.
     */
    public int orderNum; // 0은 준비중, 1~4까지는 현재 위치

    /**
     * Spot where the ready and bomb heads are placed at creation and restored by headInit.
     */
    public final int headX = 333;
    public final int headY = 784;

    public int sp_bombHead_angle = 30; // 굴러가는 헤드의 각도

    TextureManager tm;
    PhysicsWorld world;
    Scene scene;

    /**
     * Only keeps references; nothing is loaded until loadChar. The texture manager is taken from
     * the engine here because loadTexture and unLoadTexture use it.
     */
    WChar1(WolfTheBlowActivity main, Engine mEngine, PhysicsWorld pw, Scene scene) {

        this.main = main;
        this.world = pw;
        this.scene = scene;
        this.tm = mEngine.getTextureManager();

    }

    // 배열순서가 지정된 위치이다
	// 0은 준비상태 1~4는 캐릭터를 조종할 수 있는 위치

    public final int[][] wolf_Position = {{325, 774}, {240, 924}, {160, 924}, {80, 924}, {0, 924}};

    public float powerAddNumber = 10.0f;

    /**
     * Moves the walking sprite and the surprise sprite to the slot for orderNum, e.g. orderNum 2
     * puts both at (160, 924). No other sprite is moved.
     */
    public void rePosition() {
        float xx = wolf_Position[orderNum][0];
        float yy = wolf_Position[orderNum][1];

        charNormalAni.setPosition(xx, yy);
        sp_surprise.setPosition(xx, yy);
    }

    /**
     * Order matters: regions need the textures to exist, sprites need the regions, and rePosition
     * needs the sprites. charNum must be set beforehand because asset names are built from it.
     */
    public void loadChar(Application app) {
        loadTexture();
        loadTextureRegion(app);
        loadSprite();
        rePosition();
    }

    /**
     * world, scene and tm are cleared only at the end because unLoadTexture needs tm and
     * unLoadSprite needs scene. After this call, loadChar would fail until scene and tm are set
     * again.
     */
    public void mask_unLoadChar() {
        unLoadTextureRegion();
        unLoadTexture();
        unLoadSprite();
        world = null;
        scene = null;
        tm = null;
    }

    /**
     * Atlas sizes match the layouts in loadTextureRegion: four columns of 117x114 frames over four
     * rows need 468x456, the heads and body fit in 512x256, and four 256x227 burst frames fit in
     * 512x454.
     */
    private void loadTexture() {

        basicAniTexture = new Texture(512, 512, TextureOptions.BILINEAR);
        headAndBody = new Texture(512, 256, TextureOptions.BILINEAR);
        bombAni = new Texture(512, 512, TextureOptions.BILINEAR);
        surpriseAndBlowAfter = new Texture(256, 128, TextureOptions.BILINEAR);
        exhausted = new Texture(128, 128, TextureOptions.BILINEAR);

        tm.loadTexture(basicAniTexture);
        tm.loadTexture(headAndBody);
        tm.loadTexture(bombAni);
        tm.loadTexture(surpriseAndBlowAfter);
        tm.loadTexture(exhausted);

    }

    private void loadTextureRegion(Application app) {

        // A literal 0 precedes charNum, e.g. charNum 3 gives "char/c_03_".
        String prefix = "char/c_0" + charNum + "_";
        String suffix = ".png";

        StringBuffer name = new StringBuffer();
        TextureRegion temp;

        // 기본 동작 로드 (한 줄에 4장씩 3줄)
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 4; c++) {
                // Frames 1 to 12 are laid out row-major in 117x114 cells; e.g. r=1, c=2 gives
                // index 7, file c_0N_07.png drawn at (234, 114).
                int index = r * 4 + 1 + c;

                name.append(prefix);
                // Pads to two digits, so 7 becomes 07 while 10 to 12 are appended unchanged.
                if (index < 10) name.append(0);
                name.append(index);
                name.append(suffix);

                temp = TextureRegionFactory.createFromAsset(basicAniTexture, app, new String(name), 117 * c, 114 * r);

                BufferObjectManager.getActiveInstance().unloadBufferObject(temp.getTextureBuffer());

                // Empties the buffer so the next name does not carry the previous one.
                name.setLength(0);

            }

        }

        // 애니로 빠지는 애들 로드
        temp = TextureRegionFactory.createFromAsset(basicAniTexture, app, prefix + "13" + suffix, 0, 114 * 3);
        BufferObjectManager.getActiveInstance().unloadBufferObject(temp.getTextureBuffer());

        temp = TextureRegionFactory.createFromAsset(basicAniTexture, app, prefix + "14" + suffix, 117, 114 * 3);
        BufferObjectManager.getActiveInstance().unloadBufferObject(temp.getTextureBuffer());

        // Frame 15 is not placed here; it goes into the surprise atlas, so this row holds frames
        // 13, 14, 16 and 17 at x 0, 117, 234 and 351.
        temp = TextureRegionFactory.createFromAsset(basicAniTexture, app, prefix + "16" + suffix, 234, 114 * 3);
        BufferObjectManager.getActiveInstance().unloadBufferObject(temp.getTextureBuffer());

        temp = TextureRegionFactory.createFromAsset(basicAniTexture, app, prefix + "17" + suffix, 351, 114 * 3);
        BufferObjectManager.getActiveInstance().unloadBufferObject(temp.getTextureBuffer());

        // 개별 영역은 아틀라스에 그려 넣기만 하고 버퍼는 바로 해제한다

        normalAni = new TiledTextureRegion(basicAniTexture, 0, 0, 117 * 4, 114 * 3, 4, 3);
        // The extra row is split in two: frames 13 and 14 become the two-tile win animation, and
        // frames 16 and 17 the dancing one. normalAni above covers frames 1 to 12 as 4 columns by
        // 3 rows.
        winAni = new TiledTextureRegion(basicAniTexture, 0, 114 * 3, 117 * 2, 114, 2, 1);
        dancingAni = new TiledTextureRegion(basicAniTexture, 117 * 2, 114 * 3, 117 * 2, 114, 2, 1);

        String headS = "char/head_0" + charNum;

        // These regions keep their buffers because sprites use them directly, and
        // unLoadTextureRegion frees them later. The heads sit in a 2x2 grid of 128-pixel cells,
        // with the body to their right at x 256.
        readyHeadRegion = TextureRegionFactory.createFromAsset(headAndBody, app, headS + "_01" + suffix, 0, 0);
        redHeadRegion = TextureRegionFactory.createFromAsset(headAndBody, app, headS + "_02" + suffix, 128, 0);
        bombHeadRegion = TextureRegionFactory.createFromAsset(headAndBody, app, headS + "_03" + suffix, 0, 128);
        blowHeadRegion = TextureRegionFactory.createFromAsset(headAndBody, app, headS + "_04" + suffix, 128, 128);

        charBodyRegion = TextureRegionFactory.createFromAsset(headAndBody, app, "char/wolf_body_0" + charNum + suffix, 256, 0);

        // 폭발 애니 로드

        for (int i = 0; i < 2; i++) {
            // Burst frames land row-major: boom_01 at (0,0), boom_02 at (256,0), boom_03 at
            // (0,227) and boom_04 at (256,227), so tile indices 0 to 3 follow the file order.
            temp = TextureRegionFactory.createFromAsset(bombAni, app, "char/wolf_body_boom_0" + (i * 2 + 1) + suffix, 0, i * 227);
            BufferObjectManager.getActiveInstance().unloadBufferObject(temp.getTextureBuffer());

            temp = TextureRegionFactory.createFromAsset(bombAni, app, "char/wolf_body_boom_0" + (i * 2 + 2) + suffix, 256, i * 227);
            BufferObjectManager.getActiveInstance().unloadBufferObject(temp.getTextureBuffer());
        }

        // A 2x2 split of 512x454 gives 256x227 per tile, matching the placement above.
        bombAniRegion = new TiledTextureRegion(bombAni, 0, 0, 512, 454, 2, 2);

        // 놀람 분지
        surpriseRegion = TextureRegionFactory.createFromAsset(surpriseAndBlowAfter, app, "char/c_0" + charNum + "_15" + suffix, 0, 0);
        blowAfterRegion = TextureRegionFactory.createFromAsset(surpriseAndBlowAfter, app, "char/c_0" + charNum + "_18" + suffix, 117, 0); // 117,0

        // 지친 늑대
        exhaustedRegion = TextureRegionFactory.createFromAsset(exhausted, app, "char/c_0" + charNum + "_19" + suffix, 0, 0);
    }

    private void loadSprite() {
        // Created at slot 0; rePosition in loadChar then moves it to orderNum's slot. At 70 ms per
        // frame, the twelve frames loop every 0.84 s.
        charNormalAni = new AnimatedSprite(wolf_Position[0][0], wolf_Position[0][1], normalAni);

        charNormalAni.animate(70);

        // Invisible 75x75 hit box attached to the walking sprite at local (40, 20), so it moves
        // with the sprite while dragged.
        charRect = new Rectangle(40, 20, 75, 75) {
            // Records whether this drag began with an accepted ACTION_DOWN; MOVE and UP do nothing
            // without it.
            boolean mGrabbed = false;

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Any touch resets the dance idle timer, even one rejected below.
                main.waitDancingTime = 0;
                main.waitDancing = false;

                if (isUsed || main.powerUp) return false;
                if (main.isPaused) return false;

                // Dragging is allowed only in state_Ready and only from a queue slot. The wolf
                // at slot 0 cannot be moved.
                if (main.gameState != state_Ready) return false;
                if (orderNum <= 0) return false;

                boolean re = false;

                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        charNormalAni.setScale(1.25f);
                        mGrabbed = true;
                        re = true;
                        break;
                    case TouchEvent.ACTION_MOVE:
                        if (mGrabbed) {
                            // getWidth() is the rectangle's 75, so the sprite sits 77.5 px left of
                            // and 150 px above the finger.
                            charNormalAni.setPosition(pSceneTouchEvent.getX() - getWidth() / 2 - 40, pSceneTouchEvent.getY() - 150);
                        }
                        re = true;
                        break;
                    case TouchEvent.ACTION_UP:
                        if (mGrabbed) {
                            mGrabbed = false;

                            final float ind_x0 = 325;
                            final float ind_y0 = 774;
                            final float upx = pSceneTouchEvent.getX();
                            final float upy = pSceneTouchEvent.getY();

                            // The drop zone is slot 0's cell extended 100 px downward, with
                            // exclusive bounds: x in (325, 442) and y in (774, 988). A drop at
                            // (400, 900) swaps, while one at (200, 900) snaps back.
                            if (upx <= ind_x0 || upx >= ind_x0 + 117 || upy <= ind_y0 || upy >= ind_y0 + 114 + 100) {
                                rePosition();
                            } else {
                                // rePosition runs after the activity's swap, so it reads whatever
                                // orderNum the swap leaves.
                                main.changePosition(orderNum);
                                rePosition();
                            }

                            charNormalAni.setScale(1.0f);
                        }
                        re = true;
                        break;
                    default:
                        break;
                }

                // 위치 변경 가능하도록
                main.exchangeChar = true;

                return re;
            }
        };

        charRect.setColor(1, 0, 0);
        charRect.setVisible(false);

        charNormalAni.attachChild(charRect);
        // Only the hit box is registered for touches, not the sprite; unLoadSprite unregisters it.
        scene.registerTouchArea(charRect);

        // The win and dance sprites start at the origin and are not animated here.
        charWinAni = new AnimatedSprite(0, 0, winAni);
        charDancingAni = new AnimatedSprite(0, 0, dancingAni);

        sp_charReadyHead = new Sprite(headX, headY, readyHeadRegion); // 준비 단계머리

        sp_charReadyHead.setVisible(false);

        sp_charRedHead = new Sprite(headX, headY, redHeadRegion);
        sp_charRedHead.setVisible(false);

        sp_bombHead = new Sprite(headX, headY, bombHeadRegion); // 투척 중 머리

        sp_blowHead = new Sprite(headX, headY, blowHeadRegion);
        sp_blowHead.setVisible(false);

        sp_charBody = new Sprite(226, 698, charBodyRegion);
        sp_charBody.setVisible(false);

        // The throw burst is drawn only for the wolf at slot 0, and only while gameState is state_Bomb.
        bombAniSprite = new AnimatedSprite(226, 698, bombAniRegion) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                // super runs first so the running animation advances before visibility is decided.
                super.onManagedUpdate(pSecondsElapsed);

                // Queued wolves never show a burst, whatever the game state.
                if (orderNum != 0) {
                    setVisible(false);
                    return;
                }

                if (main.gameState == state_Bomb) {
                    // With x=141 and y=120, dd = 82.5 + 141 - 128 = 95.5. For power 500, powerDiv
                    // is 0.5, the scale is 0.7 and the position is (247 - 47.75, 716) = (199.25,
                    // 716); higher power grows the burst and shifts it left.
                    float powerDiv = main.power / 1000f;
                    float tempsc = 0.2f + powerDiv;
                    int x =141;
                    int y =120;
                    float dd=82.5f+x-128f;
                    setPosition(388 - x - powerDiv * dd, 836 - y);

                    setScale(tempsc);

                    // Each term is the start circle's scene coordinate minus the sprite's
                    // position, e.g. startCircleX - 199.25 at power 500, so the burst pivots
                    // around the start circle in local coordinates.
                    setRotationCenter(main.startCircleX - (388f - (powerDiv * dd)) + x,
                         main.startCircleY - 836 + y);

                    // main.angle is in radians, and setRotation takes degrees.
                    setRotation(MathUtils.radToDeg(main.angle));
                } else {
                    setScale(1.0f);
                    setVisible(false);
                    // Leaving state_Bomb clears the flag, so the next entry into state_Bomb plays the
                    // burst again.
                    isAnimationEnd = false;
                    return;
                }

                // Starts the burst once per entry into state_Bomb. It is not restarted while running
                // or after it has finished.
                if (isAnimationRunning() == true) return;
                else if (isAnimationEnd == true) return;

                // Rewinds to the first tile so each bomb phase starts from frame 0. The four
                // frames last 100, 100, 100 and 300 ms (600 ms total) without looping, and the end
                // is reported to onAnimationEnd.
                setCurrentTileIndex(0);
                bombAniSprite.animate(new long[]{100, 100, 100, 300}, false, aniListener);
                setVisible(true);
            }


        };

        bombAniSprite.setVisible(false);

        // Uses a breath region shared through main.cmon, which unLoadTextureRegion leaves loaded.
        // It starts looping at 30 ms per frame even though it is hidden.
        blowAniSprite = new AnimatedSprite(427, 800, main.cmon.breathAni);
        blowAniSprite.setVisible(false);
        blowAniSprite.animate(30);


        // The surprise, blow-after and exhausted sprites start at slot 0's position; only
        // sp_surprise later follows rePosition.
        sp_surprise = new Sprite(wolf_Position[0][0], wolf_Position[0][1], surpriseRegion);
        sp_surprise.setVisible(false);

        sp_blowAfterBody = new Sprite(wolf_Position[0][0], wolf_Position[0][1], blowAfterRegion);
        sp_blowAfterBody.setVisible(false);

        sp_exhaustedWolf = new Sprite(wolf_Position[0][0], wolf_Position[0][1], exhaustedRegion);
        sp_exhaustedWolf.setVisible(false);

        markAniSprite = new AnimatedSprite(0, 0, main.cmon.headMark);
        markAniSprite.setVisible(false);

        // 한숨
        sp_sigh = new Sprite(433, 824, main.cmon.sigh);
        sp_sigh.setVisible(false);

        // 어쩔수없는 별
        headStar = new AnimatedSprite(35, 0, main.cmon.headStar);
        // Attached to the exhausted wolf, so it shows and hides with that sprite and is not added
        // to the layer in attachSprite.
        headStar.animate(100);
        sp_exhaustedWolf.attachChild(headStar);

        // 대화창
        ts_talkBalloon = new TiledSprite(35, -30, main.cmon.talkBalloon);
        ts_talkBalloon.setVisible(false);
        // Child of the walking sprite at (35, -30), so it follows the wolf while it is dragged.
        charNormalAni.attachChild(ts_talkBalloon);

        // Runs last because it adds every sprite created above to the layer.
        attachSprite();

    }

    /**
     * charRect, headStar and ts_talkBalloon are not attached here because they are attached to
     * their parent sprites.
     */
    public void attachSprite() {
        // Every sprite goes onto the scene layer Garbage, which must already exist. Later attaches draw on
        // top, so heads overlay the body and the burst, and the mark and sigh are topmost.
        IEntity layer = scene.getChild(Garbage);

        layer.attachChild(charNormalAni);
        layer.attachChild(charWinAni);
        layer.attachChild(charDancingAni);

        layer.attachChild(sp_charBody);
        layer.attachChild(bombAniSprite);
        layer.attachChild(sp_charReadyHead);
        layer.attachChild(sp_charRedHead);
        layer.attachChild(sp_bombHead);
        layer.attachChild(blowAniSprite);

        layer.attachChild(sp_surprise);
        layer.attachChild(sp_blowAfterBody);
        layer.attachChild(sp_blowHead);
        layer.attachChild(sp_exhaustedWolf);

        layer.attachChild(markAniSprite);
        layer.attachChild(sp_sigh);
    }

    /**
     * Hides every sprite that attachSprite adds and marks the character unused; child sprites such
     * as the balloon and headStar disappear with their parents. Apart from the bomb head,
     * positions are left as they are.
     */
    public void initCharSprite() {
        isUsed = false;
        charNormalAni.setVisible(false);
        charWinAni.setVisible(false);
        charDancingAni.setVisible(false);
        sp_charBody.setVisible(false);
        bombAniSprite.setVisible(false);

        sp_charReadyHead.setVisible(false);
        sp_charRedHead.setVisible(false);
        sp_bombHead.setVisible(false);
        sp_bombHead.setPosition(headX, headY);


        blowAniSprite.setVisible(false);
        sp_surprise.setVisible(false);
        sp_blowAfterBody.setVisible(false);
        sp_blowHead.setVisible(false);

        sp_exhaustedWolf.setVisible(false);

        markAniSprite.setVisible(false);
        sp_sigh.setVisible(false);
    }

    /**
     * Frees only the regions this class created; regions shared through main.cmon stay loaded. The
     * fields are nulled afterwards, so a second call throws NullPointerException.
     */
    private void unLoadTextureRegion() {
        BufferObjectManager bm = BufferObjectManager.getActiveInstance();
        bm.unloadBufferObject(normalAni.getTextureBuffer());
        bm.unloadBufferObject(winAni.getTextureBuffer());
        bm.unloadBufferObject(dancingAni.getTextureBuffer());

        bm.unloadBufferObject(readyHeadRegion.getTextureBuffer());
        bm.unloadBufferObject(redHeadRegion.getTextureBuffer());
        bm.unloadBufferObject(bombHeadRegion.getTextureBuffer());
        bm.unloadBufferObject(blowHeadRegion.getTextureBuffer());

        bm.unloadBufferObject(charBodyRegion.getTextureBuffer());
        bm.unloadBufferObject(bombAniRegion.getTextureBuffer());

        bm.unloadBufferObject(surpriseRegion.getTextureBuffer());
        bm.unloadBufferObject(blowAfterRegion.getTextureBuffer());
        bm.unloadBufferObject(exhaustedRegion.getTextureBuffer());

        normalAni = null;
        winAni = null;
        dancingAni = null;

        readyHeadRegion = null;
        redHeadRegion = null;
        bombHeadRegion = null;
        blowHeadRegion = null;

        charBodyRegion = null;
        bombAniRegion = null;

        surpriseRegion = null;
        blowAfterRegion = null;
        exhaustedRegion = null;
    }

    /**
     * Must run while tm is still set; mask_unLoadChar clears it afterwards.
     */
    private void unLoadTexture() {
        tm.unloadTexture(basicAniTexture);
        tm.unloadTexture(headAndBody);
        tm.unloadTexture(bombAni);
        tm.unloadTexture(surpriseAndBlowAfter);
        tm.unloadTexture(exhausted);

        basicAniTexture = null;
        headAndBody = null;
        bombAni = null;
        surpriseAndBlowAfter = null;
        exhausted = null;
    }

    /**
     * The touch rectangle is unregistered first so touches stop reaching the wolf before it is
     * detached. Child sprites leave the scene with their parents.
     */
    private void unLoadSprite() {
        scene.unregisterTouchArea(charRect);
        unLoadAnimatedSprite(charNormalAni);
        unLoadAnimatedSprite(charWinAni);
        unLoadAnimatedSprite(charDancingAni);

        unLoadSprite(sp_charBody);

        unLoadSprite(sp_charReadyHead);
        unLoadSprite(sp_charRedHead);
        unLoadSprite(sp_bombHead);
        unLoadSprite(sp_blowHead);

        unLoadAnimatedSprite(bombAniSprite);
        unLoadAnimatedSprite(blowAniSprite);

        unLoadSprite(sp_surprise);
        unLoadSprite(sp_blowAfterBody);
        unLoadSprite(sp_exhaustedWolf);

        unLoadAnimatedSprite(markAniSprite);

        unLoadSprite(sp_sigh);
    }

    /**
     * Applies the same teardown as unLoadSprite to each element and also nulls the array slot.
     */
    private void mask_unLoadSprite(Sprite[] sprite) {

        for (int i = 0; i < sprite.length; i++) {
            Sprite mSprite = sprite[i];

            scene.unregisterTouchArea(mSprite);

            mSprite.getParent().detachChild(mSprite);

            mSprite.clearEntityModifiers();
            mSprite.clearUpdateHandlers();

            BufferObjectManager.getActiveInstance().unloadBufferObject(mSprite.getVertexBuffer());

            sprite[i] = null;

        }

    }

    /**
     * Expects the sprite to still have a parent, because getParent() is dereferenced directly.
     * Clearing modifiers and update handlers stops anything from changing the sprite after it is
     * detached.
     */
    private void unLoadSprite(Sprite mSprite) {

        scene.unregisterTouchArea(mSprite);

        mSprite.getParent().detachChild(mSprite);

        mSprite.clearEntityModifiers();
        mSprite.clearUpdateHandlers();

        BufferObjectManager.getActiveInstance().unloadBufferObject(mSprite.getVertexBuffer());

    }

    /**
     * Applies the same teardown steps as the Sprite overload, for animated sprites.
     */
    private void unLoadAnimatedSprite(AnimatedSprite as) {

        scene.unregisterTouchArea(as);

        as.getParent().detachChild(as);

        as.clearEntityModifiers();
        as.clearUpdateHandlers();

        BufferObjectManager.getActiveInstance().unloadBufferObject(as.getVertexBuffer());

    }


    /**
     * Reacts only to the burst: setting isAnimationEnd stops the burst's update from restarting it
     * until gameState leaves state_Bomb.
     */
    @Override
    public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
        if (pAnimatedSprite.equals(bombAniSprite)) {
            isAnimationEnd = true;
            pAnimatedSprite.setVisible(false);
        }
    }

    /**
     * Puts the ready and bomb heads back on the head spot after either has been moved elsewhere.
     */
    public void headInit() {
        sp_charReadyHead.setPosition(headX, headY);
        sp_bombHead.setPosition(headX, headY);
    }

}
