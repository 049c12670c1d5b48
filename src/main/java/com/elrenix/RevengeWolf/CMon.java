/*
 * Loads and releases the textures, image regions and fonts that several screens draw from. load
 * runs loadTexture, then loadTextureRegion, then loadFont. That order matters because regions are
 * placed into common1, tx_smoke and tx_guide, which must exist first, while the fonts create and
 * register their own textures. Most images are packed at fixed pixel offsets into the 512×512
 * common1. Animation frames are each placed as a separate asset and then covered by one
 * TiledTextureRegion whose tile size equals the step between frames. The three fonts are static,
 * so every instance shares them.
 */
package com.elrenix.RevengeWolf;

import android.app.Application;
import android.graphics.Color;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class CMon {
	//所有界面都可能会用到的
	
	Application app;
	Engine mEngine;
	TextureManager tm;
	
	/**
	 * The engine supplies the font manager, the application opens assets, and the texture manager
	 * loads and unloads every texture created here.
	 */
	public CMon(Engine engine,Application r_app,TextureManager r_tm){
		mEngine = engine;
		app = r_app;
		tm = r_tm;
	}
	
	public void load(){
		loadTexture();
		loadTextureRegion(app);
		loadFont();
	}
	/**
	 * unLoadTextureRegion is empty, so regions stay referenced after their textures are unloaded.
	 * The font textures are unloaded too; the static fonts stay referenced.
	 */
	public void unLoad(){
		unLoadTexture();
		unLoadTextureRegion();
	}
	
	Scene scene;
	PhysicsWorld world;
	Texture
	common1
	,tx_smoke,//烟的texture
	tx_guide;//引导的texture
	
	/**
	 * Each texture is registered with the texture manager right after creation. Their sizes bound
	 * the offsets used in loadTextureRegion; for example, tx_smoke is 512×128 and its four frames
	 * need 464×114.
	 */
	private void loadTexture(){
		common1 = new Texture(512,512,TextureOptions.BILINEAR);
		tm.loadTexture(common1);
		tx_smoke = new Texture(512,128,TextureOptions.BILINEAR);
		tm.loadTexture(tx_smoke);
		tx_guide = new Texture(256,256,TextureOptions.BILINEAR);
		tm.loadTexture(tx_guide);
	}
	
	
	/**
	 * The three image texture fields are set to null afterwards, so a later load rebuilds them;
	 * the font texture fields keep their references.
	 */
	private void unLoadTexture(){
		tm.unloadTexture(common1);
		common1 = null;
		tm.unloadTexture(tx_smoke);
		tx_smoke = null;
		tm.unloadTexture(tx_guide);
		tx_guide = null;
		tm.unloadTexture(fontTexture);
		tm.unloadTexture(fontTexture2);
		tm.unloadTexture(fontTexture3);
	}
	
	TextureRegion
	guideRegion,//箭头指示
	buyRegion;//购买关卡对话框背景
	
	

	TextureRegion[] number;
	TiledTextureRegion talkBalloon;//说话气泡
	TextureRegion pause;
	TiledTextureRegion breathAni;//呼吸时的亮圈
	TextureRegion sleepZ;//三个z
	TextureRegion circleWind;//圈圈
	TextureRegion sigh;//叹气
	TextureRegion windTrace;//一个圈圈的图
	TextureRegion bigWindRegion;//大风风力区域
	TextureRegion zoomWindRegion;//放大
	TextureRegion dropWindRegion;
	TiledTextureRegion smokeRegion;//烟的那个文件
	TextureRegion lock;//锁
	TextureRegion backGra,windRed,windArrow;//渐变
	TiledTextureRegion numbers;//数字
	TiledTextureRegion headStar;

	TiledTextureRegion headMark;
	
	
	static Font font,font2,font3;
	private static final String fontFile = "cmon/pcdfont.ttf";
	Texture fontTexture,fontTexture2,fontTexture3;
	
	
	TiledTextureRegion medal;//小奖牌
	/**
	 * Reused path builder: reset with setLength(0), then prefix, number and ".png" are appended.
	 */
	StringBuffer name;//用来存放路径的
	
	private void loadTextureRegion(Application r_app){
		
		name = new StringBuffer();
		name.setLength(0);
		// Five frames go side by side 79 px apart, at x = 0, 79, ..., 316. Each temporary region's
		// buffer is released at once, because only the placed pixels matter and they are read
		// through talkBalloon.
		for (int i = 0; i < 5; i++) {
			name.setLength(0);
			name.append("cmon/i_06_0");
			name.append(i + 1);
			name.append(".png");
			TextureRegion temp = TextureRegionFactory.createFromAsset(common1
					, r_app
					, new String(name)
					, 0+i*79
					, 0);
			BufferObjectManager.getActiveInstance().unloadBufferObject(
					temp.getTextureBuffer());
			temp = null;
		}
		name.setLength(0);
		// A width of 395 split into 5 columns gives 79-px tiles, matching the frame step above.
		talkBalloon = new TiledTextureRegion(
				common1
				, 0
				, 0
				, 395
				, 71
				, 5
				, 1);
		
				// x offsets 399, 443 and 472 place these to the right of the 395-wide balloon
				// strip.
				sleepZ = TextureRegionFactory.createFromAsset(common1
                        , r_app
                        , "cmon/i_04.png"
                        , 0+395+4
                        , 0);
				circleWind = TextureRegionFactory.createFromAsset(common1
                        , r_app
                        , "cmon/i_06.png"
                        , 0+395+4+44
                        , 0);
				sigh = TextureRegionFactory.createFromAsset(common1
                        , r_app
                        , "cmon/i_08.png"
                        , 0+395+4+44+29
                        , 39);
				windTrace = TextureRegionFactory.createFromAsset(common1
                        , r_app
                        , "cmon/myWind.png"
                        , 70
                        , 72);
				
				// Three frames stacked 35 px apart from y = 72; headStar covers them as one column
				// of three 35-px rows (105 / 3).
				for(int i = 0;i<3;i++){
					name.setLength(0);
					name.append("cmon/i_05_0");
					name.append(i+1);
					name.append(".png");
					TextureRegion temp = TextureRegionFactory.createFromAsset(common1
							, r_app
							, new String(name)
							, 0
							, 72+i*35);
					BufferObjectManager.getActiveInstance().unloadBufferObject(
							temp.getTextureBuffer());
					temp = null;
				}
				name.setLength(0);
				headStar = new TiledTextureRegion(common1
						, 0, 72
						, 69, 105
						, 1, 3);
				
				// Four frames 83 px apart from y = 180, which breathAni covers as four 83-px rows
				// (332 / 4).
				for(int i = 0;i<4;i++){
					name.setLength(0);
					name.append("cmon/breathe_0");
					name.append(i+1);
					name.append(".png");
					TextureRegion temp = TextureRegionFactory.createFromAsset(common1
							, r_app
							, new String(name)
							, 0
							, 180+i*83);
					BufferObjectManager.getActiveInstance().unloadBufferObject(
							temp.getTextureBuffer());
					temp = null;
				}
				name.setLength(0);
				breathAni = new TiledTextureRegion(common1
						, 0, 180
						, 150, 332
						, 1, 4);
				
				
				// i % 2 picks the column and i / 2 the row, so frames land at (151,331),
				// (176,331), (151,391), (176,391) and (151,451). The single load after the loop
				// fills (176,451), completing the 2×3 grid that headMark splits into 25×60 tiles.
				for(int i = 0;i<5;i++){
					name.setLength(0);
					name.append("cmon/i_03_0");
					name.append(i+1);
					name.append(".png");
					TextureRegion temp = TextureRegionFactory.createFromAsset(common1
							, r_app
							, new String(name)
							, 151+(i%2)*25
							,
							331+(i/2)*60);
					BufferObjectManager.getActiveInstance().unloadBufferObject(
							temp.getTextureBuffer());
					temp = null;
				}
				TextureRegion temp = TextureRegionFactory.createFromAsset(common1
						, r_app
						, "cmon/i_03_05.png"
						, 176
						,451
						);
				BufferObjectManager.getActiveInstance().unloadBufferObject(
						temp.getTextureBuffer());
				temp = null;
				name.setLength(0);
				headMark = new TiledTextureRegion(common1
						, 151, 331
						, 50, 180
						, 2, 3);
	backGra = TextureRegionFactory.createFromAsset(common1
			, r_app
			, "cmon/i_09.png"
			, 214
			, 272);
	// Digits are kept as separate regions, named by index without adding one; for example, i = 7
	// loads "cmon/i_09_07.png" at x = 398.
	number = new TextureRegion[10];
	for(int i = 0;i<number.length;i++){
		name.setLength(0);
		name.append("cmon/i_09_0");
		name.append((i));
		name.append(".png");
		number[i] = TextureRegionFactory.createFromAsset(common1
				, r_app
				, new String(name)
				, 132+38*i
				, 72);
	}
	// The same ten digit images, also reachable as one 10-column strip of 38-px tiles.
	numbers = new TiledTextureRegion(common1
			,132,72
			,380,45
			,10,1);
	// Three medal frames 95 px apart; medal splits a 285-wide strip into three 95-px tiles.
	for(int i = 0;i<3;i++){
		name.setLength(0);
		name.append("cmon/medal");
		name.append((i));
		name.append(".png");
		temp = TextureRegionFactory.createFromAsset(common1
				, r_app
				, new String(name)
				, 228+i*95
				, 119);
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				temp.getTextureBuffer());
		temp = null;
	}
	medal = new TiledTextureRegion(common1
			,227,118
			,285,95
			,3,1
			);
	
	lock = TextureRegionFactory.createFromAsset(common1
			, r_app
			, "cmon/lock.png"
			, 151
			,272
			);
	windRed = TextureRegionFactory.createFromAsset(common1
			, r_app
			, "cmon/i_13.png"
			, 476
			,0);
	pause = TextureRegionFactory.createFromAsset(common1
			, r_app
			,"cmon/pause.png"
			, 151
			,205);
	windArrow = TextureRegionFactory.createFromAsset(common1
			, r_app
			, "cmon/windarrow.png"
			, 133
			, 118);
	
	
	// Four smoke frames 116 px apart on tx_smoke; smokeRegion splits its 464 px into four 116-px
	// tiles.
	for(int i = 0;i<4;i++){
		temp = TextureRegionFactory.createFromAsset(tx_smoke
				, r_app
				, "cmon/smoke"+i+".png"
				, 116*i
				, 0);
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				temp.getTextureBuffer());
		temp = null;
	}
	smokeRegion = new TiledTextureRegion(tx_smoke
			, 0,0
			, 464,114
			, 4, 1);
	bigWindRegion = TextureRegionFactory.createFromAsset(common1
			, r_app
			, "cmon/big.png"
			, 191
			, 18*9);
	
	
	dropWindRegion = TextureRegionFactory.createFromAsset(common1
			, r_app
			, "cmon/drop.png"
			, 191
			, 119);
	
	
	zoomWindRegion = TextureRegionFactory.createFromAsset(common1
			, r_app
			, "cmon/zoom.png"
			, 153
			, 18*9);
	guideRegion = TextureRegionFactory.createFromAsset(tx_guide
			, r_app
			, "cmon/guide.png"
			, 0
			, 0);

	buyRegion = TextureRegionFactory.createFromAsset(common1
			, r_app
			, "cmon/buystage.png"
			, 221
			, 214);
	
	
	}

	private void unLoadTextureRegion(){//纹理删除
		
	}  
	

	
	/**
	 * Each font gets its own texture and is built from the same TrueType asset with antialiasing
	 * on. It is then loaded into both the texture manager and the engine's font manager. font and
	 * font3 are size 28, red and white, on 512×64 textures; font2 is size 34, red, on 256×128.
	 */
	private void loadFont(){
		fontTexture = new Texture(
				512,64, TextureOptions.BILINEAR);
		
		font = FontFactory.createFromAsset(fontTexture, 
				app, 
				fontFile, 
				28.0f, 
				true, 
				Color.RED);
		tm.loadTexture(fontTexture);
		mEngine.getFontManager().loadFont(font);
		
		fontTexture2 = new Texture(
				256,128, TextureOptions.BILINEAR);
		
		font2 = FontFactory.createFromAsset(fontTexture2, 
				app, 
				fontFile, 
				34.0f, 
				true, 
				Color.RED);
		tm.loadTexture(fontTexture2);
		mEngine.getFontManager().loadFont(font2);
		fontTexture3 = new Texture(
				512,64, TextureOptions.BILINEAR);
		
		font3 = FontFactory.createFromAsset(fontTexture3, 
				app, 
				fontFile, 
				28.0f, 
				true, 
				Color.WHITE);
		tm.loadTexture(fontTexture3);
		mEngine.getFontManager().loadFont(font3);
		
	}

	
	
}
