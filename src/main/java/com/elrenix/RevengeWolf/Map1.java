/*
 * Builds and tears down the physics stages of one game map from fixed tables of short rows, and
 * holds the medal thresholds and stage-unlock rules for them. The constructor creates the shared
 * textures and cuts every region from them; `loadMap` then turns one stage's wall rows into static
 * scenery bodies and its block rows into `BBody` objects (blocks and pigs) while totalling the
 * stage's maximum score. `unLoadMap` reverses both steps and must run before another stage is
 * loaded, since the wall and body arrays are replaced rather than merged. The score totals set
 * while loading feed `getMedalGrade`, and the stage-box methods flip `main.wSave.stageClear` flags
 * and title-screen sprites when a stage is cleared.
 */
package com.elrenix.RevengeWolf;

import android.app.Application;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Map data and loader; the stage index passed to its methods is zero-based and indexes `mapWolf`,
 * `stageWall`, `stageMap` and `medalGradeScore` by the same number.
 */
public class Map1 extends WMap implements SLayer, MapArea2, MapArea3, MapArea4, MapArea5{
	
	/**
	 * Wall kind codes read from the last field of a wall row by `createWall`; a row whose last
	 * field is 0 becomes a plain rectangle.
	 */
	public final static int Block_Triangle = 1;
	public final static int Block_AxisTriangle = 2;
	/**
	 * Block kind code checked in `createBody`; a block row with this kind is drawn with
	 * `rockRegion` instead of a strip from `textureRegion`.
	 */
	public final static int Block_Circle = 10;
	
	public final static int groundX = 2400;
	public final static int groundY = 1024;
	public final static int startX = 400;
	
	/**
	 * Horizontal offsets added to the x field of some stage rows, so a whole layout can be shifted
	 * as one; `mod2` and `mod4` are 0 and leave their stages in place.
	 */
	private static final int mod1 = -150;
	private static final int mod2 = 0;
	private static final int mod3 = -150;
	private static final int mod4 = 0;
	private static final int mod5 = -150;
	private static final int mod6 = -150;
	private static final int mod7 = -155;
	private static final int mod8 = -155;
	private static final int mod9 = -155;
	private static final int mod10 = -155;
	
	// block strength per image index
	private static final int blockStr[] = {1, 4, 3, 2, 1, 5, 6, 20};
	
	//각 공간에 늑대 수
	public static final int[][] mapWolf = {	
		{0, 2, 4},					//No.1
		{0, 2, 4},					//No.2
		{0, 2, 4},					//No.3
		{0, 2, 4},					//No.4
		{0, 2, 4},					//No.5
		{0, 1, 2},					//No.6
		{0, 1, 2},					//No.7
		{0, 1, 2},					//No.8
		{0, 1, 2},					//No.9
		{0, 1, 2},					//No.10
		{1, 2, 3},					//No.11
		{1, 2, 3},					//No.12
		{1, 2, 3},					//No.13
		{1, 2, 3},					//No.14
		{1, 2, 3},					//No.15
		{0, 1, 4},					//No.16
		{0, 1, 4},					//No.17
		{0, 1, 4},					//No.18
		{0, 1, 4},					//No.19
		{0, 1, 4},					//No.20
		{0, 2, 3},					//No.21
		{0, 2, 3},					//No.22
		{0, 2, 3},					//No.23
		{0, 2, 3},					//No.24
		{0, 2, 3},					//No.25
		{1, 2, 4},					//No.26
		{1, 2, 4},					//No.27
		{1, 2, 4},					//No.28
		{1, 2, 4},					//No.29
		{1, 2, 4},					//No.30
		{2, 3, 4},					//No.31
		{2, 3, 4},					//No.32
		{2, 3, 4},					//No.33
		{2, 3, 4},					//No.34
		{2, 3, 4},					//No.35
		{0, 1, 2, 4},				//No.36	
		{0, 1, 2, 4},				//No.37
		{0, 1, 2, 4},				//No.38
		{0, 1, 2, 4},				//No.39
		{0, 1, 2, 4},				//No.40
		{0, 1, 2, 3},				//No.41
		{0, 1, 2, 3},				//No.42
		{0, 1, 2, 3},				//No.43
		{0, 1, 2, 3},				//No.44
		{0, 1, 2, 3},				//No.45
		{0, 1, 2, 3, 4},			//No.46
		{0, 1, 2, 3, 4},			//No.47
		{0, 1, 2, 3, 4},			//No.48
		{0, 1, 2, 3, 4},			//No.49
		{0, 1, 2, 3, 4},			//No.50
	};

	/**
	 * Wall shapes and bodies of the loaded stage, filled in parallel by `createWall` so entry i of
	 * each belongs together; both are null when the stage has no walls or after `destroyWall`.
	 */
	Shape[] wShape;
	Body[] wBody;
	// stages without an entry have no walls
	private final short[][][] stageWall = {
		null,
		stageWall2,										
		null,										
		stageWall4,
		null,										
		null,
		stageWall7,										
		null,										
		null,										
		null,				
		stageWall11,
		stageWall12_0,									
		stageWall12,									
		null,										
		stageWall14,									
		null,										
		null,
		stageWall18,
		stageWall19,										
		stageWall20,
		stageWall21,
		stageWall22,
		stageWall23,
		stageWall24,										
		stageWall25,									
		stageWall26,										
		stageWall27,
		stageWall28,										
		stageWall29,									
		stageWall30,									
		stageWall31,
		stageWall32,
		stageWall33,
		stageWall34,
		stageWall35,
		stageWall36,
		stageWall37,
		stageWall38,
		stageWall39,
		stageWall40,
		stageWall41,
		stageWall42,
		stageWall43,
		stageWall44,
		stageWall45,
		stageWall46,
		stageWall47,
		stageWall48,
		stageWall49,
		stageWall50
	};
	private static final int[][] stageWall1 = {
		{-1, 0, 2000, 924, 310, 50, 0, 0}
	};
	
	/**
	 * Wall rows use the block row layout; the image field is -1 and the last field picks rectangle
	 * (0), triangle (1) or axis triangle (2).
	 */
	private static final short[][] stageWall2 = {
		{-1, 0, 1810, 954, 80, 70, 0, 0},
		{-1, 0, 2130, 824, 80, 200, 0, 0}
	};
	
	private static final short[][] stageWall4 = {
		{-1, 0, 1700, 824, 60, 200, 0, 0}
	};
	
	private static final short[][] stageWall7 = {
		{-1, 0, 1765, 784, 60, 240, 0, 0}, //btLeft
		{-1, 0, 1825, 904, 60, 120, 0, 0},
		{-1, 0, 2125, 904, 60, 120, 0, 0}, //btRight
		{-1, 0, 2185, 784, 60, 240, 0, 0}	
	};
	
	/**
	 * Each row is image, density, x, y, width, height, rotation in degrees and kind, read through
	 * the `id_` column constants; a kind of 100 marks a pig, whose image field then doubles as its
	 * strength.
	 */
	private static final short[][] stageMap1 = {
		{0, 2, 1860, 999, 20, 25, 0, 0},//1
		{0, 2, 1900, 924, 20, 100, 0, 0},//2
		{0, 2, 1940, 924, 20, 100, 0, 0},//3
		{0, 2, 2050, 924, 20, 100, 0, 0},//4
		{0, 2, 2090, 924, 20, 100, 0, 0},//5
		{0, 2, 2130, 999, 20, 25, 0, 0},//6
		{0, 2, 1934, 854, 20, 120, 90, 0},//7
		{0, 2, 2058, 854, 20, 120, 90, 0},//8
		{0, 2, 1900, 879, 20, 25, 0, 0},//9
		{0, 2, 1940, 804, 20, 100, 0, 0},//10
		{0, 2, 2050, 804, 20, 100, 0, 0},//11
		{0, 2, 1993, 724, 20, 140, 90, 0},//12
		
		{3, 2, 1981, 971, 74, 70, 0, 100}					//pig
	};	
	
	private static final short[][] stageMap2 = {
		{2, 2, 1890+mod2, 904, 20, 120, 0, 0},
		{2, 2, 1990+mod2, 904, 40, 120, 0, 0}, 
		{2, 2, 2110+mod2, 904, 20, 120, 0, 0},
		{2, 2, 1940+mod2, 834, 20, 120, 90, 0},
		{2, 2, 2060+mod2, 834, 20, 120, 90, 0},
		{2, 2, 1890+mod2, 764, 20, 120, 0, 0},
		{2, 2, 1950+mod2, 824, 20, 60, 0, 0},
		{2, 2, 2050+mod2, 824, 20, 60, 0, 0},
		{2, 2, 2110+mod2, 764, 20, 120, 0, 0},
		{2, 2, 2000+mod2, 754, 20, 120, 90, 0},
		{2, 2, 1920+mod2, 707, 20, 120, -60, 0},
		{2, 2, 1990+mod2, 684, 40, 120, 0, 0},
		{2, 2, 2080+mod2, 707, 20, 120, 60, 0},
		{0, 2, 1957+mod2, 647, 20, 120, 30, 0},
		{0, 2, 2043+mod2, 647, 20, 120, -30, 0},
		{6, 2, 1990+mod2, 621, 40, 40, 45, 0},
		{3, 2, 1927+mod2, 971, 74, 70, 0, 100},
		{3, 2, 2047+mod2, 971, 74, 70, 0, 100}
	};
	
	private static final short[][] stageMap3 = {							
		{3, 2, 1830, 904, 20, 120, 0, 0},		
		{3, 2, 1970, 904, 20, 120, 0, 0},			
		{3, 2, 2020, 904, 20, 120, 0, 0},			
		{2, 2, 2160, 904, 20, 120, 0, 0},			
							 
		{2, 2, 1900, 814, 20, 160, 90, 0},											
		{2, 2, 2090, 814, 20, 160, 90, 0},
						
		{3, 2, 1830, 844, 40, 40, 0, 0},		
		{3, 2, 1870, 844, 40, 40, 0, 0},								
		{3, 2, 1910, 844, 40, 40, 0, 0},		
		{3, 2, 1950, 844, 40, 40, 0, 0},
		{3, 2, 2020, 844, 40, 40, 0, 0},		
		{3, 2, 2060, 844, 40, 40, 0, 0},								
		{3, 2, 2100, 844, 40, 40, 0, 0},		
		{3, 2, 2140, 844, 40, 40, 0, 0},			
			
		{3, 2, 1870, 804, 40, 40, 0, 0},		
		{3, 2, 1910, 804, 40, 40, 0, 0},								
		{3, 2, 2060, 804, 40, 40, 0, 0},		
		{3, 2, 2100, 804, 40, 40, 0, 0},

		{5, 2, 1888, 971, 74, 70, 0, 100},
		{3, 2, 2081, 971, 74, 70, 0, 100}
	};																	
	
	private static final short[][] stageMap4 = {
		{2, 2, 1760+mod4, 924, 20, 100, 0, 0},
		{2, 2, 1760+mod4, 824, 20, 100, 0, 0},
		{2, 2, 1760+mod4, 724, 20, 100, 0, 0},
		{2, 2, 1790+mod4, 924, 20, 100, 0, 0},
		{2, 2, 1790+mod4, 824, 20, 100, 0, 0},
		{2, 2, 1790+mod4, 724, 20, 100, 0, 0},
		{6, 2, 1765+mod4, 684, 40, 40, 0, 0},
		{3, 2, 2000+mod4, 904, 20, 120, 0, 0},
		{3, 2, 2040+mod4, 904, 20, 120, 0, 0},
		{3, 2, 2080+mod4, 904, 20, 120, 0, 0},
		{3, 2, 2120+mod4, 904, 20, 120, 0, 0},
		{3, 2, 2170+mod4, 904, 20, 120, 0, 0},
		{3, 2, 2210+mod4, 904, 20, 120, 0, 0},
		
		{3, 2, 2020+mod4, 864, 20, 60, 90, 0},
		{3, 2, 2100+mod4, 864, 20, 60, 90, 0},
		{3, 2, 2190+mod4, 864, 20, 60, 90, 0},
		{3, 2, 2080+mod4, 824, 20, 60, 0, 0},
		{3, 2, 2120+mod4, 824, 20, 60, 0, 0},
		{3, 2, 2170+mod4, 764, 20, 120, 0, 0},
		{3, 2, 2210+mod4, 764, 20, 120, 0, 0},
		
		{3, 2, 2100+mod4, 784, 20, 60, 90, 0},
		{3, 2, 2190+mod4, 724, 20, 60, 90, 0},
		
		{3, 2, 2008+mod4, 831, 74, 70, 0, 100},
		{3, 2, 2088+mod4, 751, 74, 70, 0, 100},
		{3, 2, 2178+mod4, 691, 74, 70, 0, 100}
	};
	
	private static final short[][] stageMap5 = {
		{2, 2, 1850, 984, 40, 40, 0, 0},//1
		{2, 2, 1910, 924, 20, 100, 0, 0},//2
		{2, 2, 1965, 924, 20, 100, 0, 0},//3
		{2, 2, 2035, 924, 20, 100, 0, 0},//4
		{2, 2, 2080, 924, 20, 100, 0, 0},//5
		{2, 2, 2120, 984, 40, 40, 0, 0},//6
		{0, 2, 1940, 854, 20, 120, 90, 0},//7
		{0, 2, 2060, 854, 20, 120, 90, 0},//8
		
		{2, 2, 1930, 804, 20, 100, 0, 0},//2
		{2, 2, 1955, 804, 20, 100, 0, 0},//3
		{2, 2, 1990, 864, 40, 40, 0, 0},//6
		{2, 2, 2045, 804, 20, 100, 0, 0},//2
		{2, 2, 2070, 804, 20, 100, 0, 0},//3
		{0, 2, 1942, 764, 20, 60, 90, 0},//7
		{0, 2, 2057, 764, 20, 60, 90, 0},//8
		{0, 2, 2000, 714, 20, 120, 90, 0},
		{3, 2, 2000, 734, 20, 30, 0, 0},
		{3, 2, 1987, 811, 74, 70, 0, 100},//pig
		{3, 2, 1987, 971, 74, 70, 0, 100}
	};
	
	private static final short[][] stageMap6 = {
		{2, 2, 1810, 924, 20, 100, 0, 0},//2
		{2, 2, 1890, 924, 20, 100, 0, 0},//2
		{2, 2, 1930, 924, 20, 100, 0, 0},//3
		{2, 2, 2025, 924, 20, 100, 0, 0},//3
		{2, 2, 2120, 924, 20, 100, 0, 0},//3
		{2, 2, 1850, 854, 20, 120, 90, 0},//7
		
		{2, 2, 1970, 859, 20, 110, 90, 0},//1
		{2, 2, 2080, 859, 20, 110, 90, 0},//6
		{2, 2, 1810, 804, 20, 100, 0, 0},//2
		{2, 2, 1890, 804, 20, 100, 0, 0},//2
		{2, 2, 1930, 804, 20, 100, 0, 0},//3
		{2, 2, 2025, 804, 20, 100, 0, 0},//3
		{2, 2, 2120, 804, 20, 100, 0, 0},//3
		{2, 2, 1850, 734, 20, 120, 90, 0},//7
		{2, 2, 1970, 739, 20, 110, 90, 0},//1
		{2, 2, 2080, 739, 20, 110, 90, 0},//6
		
		{2, 2, 1850, 744, 20, 40, 0, 0},//1
		{2, 2, 1970, 744, 20, 40, 0, 0},//6
		{2, 2, 2080, 744, 20, 40, 0, 0},//6
		
		{3, 2, 1839, 851, 74, 70, 0, 100},
		{3, 2, 1964, 971, 74, 70, 0, 100}
	};
	
	private static final short[][] stageMap7 = {
		{2, 2, 1985, 904, 40, 120, 0, 0},
		{2, 2, 1915, 814, 20, 160, 90, 0},
		{2, 2, 2075, 814, 20, 160, 90, 0},
		{2, 2, 1865, 764, 20, 120, 0, 0},
		{2, 2, 1965, 764, 20, 120, 0, 0},
		{2, 2, 2025, 764, 20, 120, 0, 0},
		{2, 2, 2125, 764, 20, 120, 0, 0},
		{2, 2, 1915, 674, 20, 160, 90, 0},
		{2, 2, 2075, 674, 20, 160, 90, 0},
		{2, 2, 1865, 624, 20, 120, 0, 0},
		{2, 2, 2125, 624, 20, 120, 0, 0},
		{2, 2, 1955, 684, 30, 60, 0, 0},
		{2, 2, 2000, 699, 30, 60, 90, 0},
		{2, 2, 1985, 684, 30, 30, 0, 0},
		{2, 2, 2015, 654, 30, 60, 0, 0},
		{2, 2, 1970, 639, 30, 60, 90, 0},
		{2, 2, 1985, 579, 30, 120, 90, 0},
		{2, 2, 1915, 534, 20, 160, 90, 0},
		{2, 2, 2075, 534, 20, 160, 90, 0},
		{2, 2, 1955, 544, 30, 60, 0, 0},
		{2, 2, 2000, 559, 30, 60, 90, 0},
		{2, 2, 1985, 544, 30, 30, 0, 0},
		{2, 2, 2015, 514, 30, 60, 0, 0},
		{2, 2, 1970, 499, 30, 60, 90, 0},
		{2, 2, 1985, 484, 30, 30, 0, 0},
		{2, 2, 1845, 564, 40, 40, 0, 0},
		{2, 2, 2125, 564, 40, 40, 0, 0},
		{3, 2, 1902, 831, 74, 70, 0, 100},
		{3, 2, 2062, 831, 74, 70, 0, 100},
		{3, 2, 2052, 971, 74, 70, 0, 100}
	};
	
	private static final short[][] stageMap8 = {
		{2, 2, 1865, 924, 20, 100, 30, 0},
		{2, 2, 1905, 924, 20, 100, 0, 0},
		{2, 2, 1995, 924, 20, 100, 0, 0},
		{2, 2, 2080, 924, 20, 100, 0, 0},
		{2, 2, 2120, 924, 20, 100, -30, 0},
		
		{2, 2, 1935, 854, 20, 120, 90, 0},
		{2, 2, 2055, 854, 20, 120, 90, 0},
		
		{2, 2, 1905, 854, 20, 50, 0, 0},
		{2, 2, 1995, 854, 20, 50, 0, 0},
		{2, 2, 2080, 854, 20, 50, 0, 0},
		
		{2, 2, 1935, 784, 20, 120, 90, 0},
		{2, 2, 2055, 784, 20, 120, 90, 0},
		
		{3, 2, 1975, 784, 20, 50, 0, 0},
		{3, 2, 1995, 784, 20, 50, 0, 0},
		{3, 2, 2015, 784, 20, 50, 0, 0},
		
		{3, 2, 1985, 704, 20, 80, 0, 0},
		{3, 2, 2005, 704, 20, 80, 0, 0},
		{3, 2, 1995, 664, 20, 40, 0, 0},
		
		{3, 2, 1936, 971, 74, 70, 0, 100},
		{5, 2, 2026, 971, 74, 70, 0, 100},
	};

	private static final short[][] stageMap9 = {
		{3, 2, 1816, 926, 20, 100, 27, 0},
		{2, 2, 1855, 924, 20, 100, 0, 0},
		{2, 2, 1945, 924, 20, 100, 0, 0},
		{2, 2, 2045, 924, 20, 100, 0, 0},
		{2, 2, 2135, 924, 20, 100, 0, 0},
		{3, 2, 2176, 926, 20, 100, -27, 0},
		
		{2, 2, 1885, 854, 20, 120, 90, 0},
		{2, 2, 1995, 864, 20, 100, 90, 0},
		{2, 2, 2105, 854, 20, 120, 90, 0},
				
		{3, 2, 1859, 806, 20, 100, 27, 0},
		{0, 2, 1900, 804, 20, 100, 0, 0},
		{2, 2, 1995, 804, 20, 100, 0, 0},
		{0, 2, 2090, 804, 20, 100, 0, 0},
		{3, 2, 2131, 806, 20, 100, -27, 0},
		
		{3, 2, 1925, 724, 20, 140, 90, 0},
		{3, 2, 2065, 724, 20, 140, 90, 0},
		
		{2, 2, 1880, 724, 20, 60, 0, 0},
		{0, 2, 1900, 724, 20, 60, 0, 0},
		{2, 2, 1995, 724, 20, 60, 0, 0},
		{0, 2, 2090, 724, 20, 60, 0, 0},
		{2, 2, 2110, 724, 20, 60, 0, 0},
		
		
		{3, 2, 1925, 644, 20, 140, 90, 0},
		{3, 2, 2065, 644, 20, 140, 90, 0},
		
		{2, 2, 1985, 644, 20, 60, 0, 0},
		{2, 2, 2005, 644, 20, 60, 0, 0},
		
		{3, 2, 1995, 604, 20, 60, 90, 0},

		{3, 2, 1933, 851, 74, 70, 0, 100},
		{3, 2, 2033, 851, 74, 70, 0, 100},
		{3, 2, 1983, 571, 74, 70, 0, 100}
	};
	
	private static final short[][] stageMap10 = {
		{2, 2, 1815, 924, 20, 100, 0, 0},
		{2, 2, 1840, 924, 20, 100, 0, 0},
		{2, 2, 1940, 924, 20, 100, 0, 0},
		{2, 2, 2040, 924, 20, 100, 0, 0},
		{2, 2, 2140, 924, 20, 100, 0, 0},
		{2, 2, 2165, 924, 20, 100, 0, 0},
		
		{2, 2, 1828, 884, 20, 60, 90, 0},
		{2, 2, 1955, 884, 20, 60, 90, 0},
		{2, 2, 2025, 884, 20, 60, 90, 0},
		{2, 2, 2152, 884, 20, 60, 90, 0},
		
		{3, 0, 1900, 824, 20, 140, 90, 0},
		{3, 2, 2080, 824, 20, 140, 90, 0},
		
		{2, 2, 1841, 844, 40, 40, 0, 0},
		{2, 2, 1940, 844, 20, 40, 0, 0},
		{2, 2, 2040, 844, 20, 40, 0, 0},
		{2, 2, 2120, 844, 40, 40, 0, 0},
		
		{2, 2, 1990, 774, 20, 120, 90, 0},
		
		{2, 2, 1940, 764, 20, 60, 0, 0},
		{2, 2, 1990, 764, 20, 60, 0, 0},
		{2, 2, 2040, 764, 20, 60, 0, 0},
		
		{2, 2, 1955, 724, 20, 60, 90, 0},
		{2, 2, 2025, 724, 20, 60, 90, 0},
		
		{2, 2, 1980, 704, 40, 40, 0, 0},
		
		{5, 2, 1977, 971, 74, 70, 0, 100},
		{3, 2, 1888, 831, 74, 70, 0, 100},
		{3, 2, 2068, 831, 74, 70, 0, 100}
	};
	
	/**
	 * Indexed by the zero-based stage, so `stageMap[0]` is the first layout; `createBody` reads it
	 * without a bounds check, so the stage must be below this table's length.
	 */
	private static final short[][][] stageMap = {	stageMap1,						//1
													stageMap2,						//2
													stageMap3,						//3
													stageMap4,						//4
													stageMap5,						//5
													stageMap6,						//6
													stageMap7,						//7
													stageMap8,						//8
													stageMap9,						//9
													stageMap10,						//10
													stageMap11,	
													stageMap12_0,
													stageMap12,
													stageMap13,
													stageMap14,
													stageMap15,
													stageMap17,
													stageMap18,
													stageMap19,
													stageMap20,
													stageMap21,
													stageMap22,
													stageMap23,
													stageMap24,
													stageMap25,
													stageMap26,
													stageMap27,
													stageMap28,
													stageMap29,
													stageMap30,
													stageMap31,
													stageMap32,
													stageMap33,
													stageMap34,
													stageMap35,
													stageMap36,
													stageMap37,
													stageMap38,
													stageMap39,
													stageMap40,
													stageMap41,
													stageMap42,
													stageMap43,
													stageMap44,
													stageMap45,
													stageMap46,
													stageMap47,
													stageMap48,
													stageMap49,
													stageMap50
	};
	
	/**
	 * Two thresholds per stage: `getMedalGrade` compares a score against index stage*2 for three
	 * medals and stage*2+1 for two.
	 */
	public final static int[] medalGradeScore = {24068,	21394,			//stage1
													28274,	25133,			//stage2
													21438,	19056,			//stage3
													32036,	28477,			//stage4
													28955,	25738,			//stage5
													28638,	25456,			//stage6
													33230,	29538,			//stage7
													28213,	25078,			//stage8
													33440,	29725,			//stage9
													33224,	29533,			//stage10
													28901,	25690,			//stage11
													28872,	25664,			//stage12
													21665,	19258,			//stage13
													28883,	25674,			//stage14
													29459,	26186,			//stage15
													25895,	23018,			//stage16
													33239,	29546,			//stage17
													33455,	29738,			//stage18
													20815,	18502,			//stage19
													33217,	29526,			//stage20
													33743,	29994,			//stage21
													32749,	29110,			//stage22
													26370,	23440,			//stage23
													33235,	29542,			//stage24
													32573,	28954,			//stage25
													29300,	26045,			//stage26
													14994,	13328,			//stage27
													38704,	34403,			//stage28
													25470,	22640,			//stage29
													33887,	30122,			//stage30
													20959,	18630,			//stage31
													34049,	30266,			//stage32
													33570,	29840,			//stage33
													33840,	30080,			//stage34
													39229,	34870,			//stage35
													35964,	31968,			//stage36
													47120,	41885,			//stage37
													43261,	38454,			//stage38
													43549,	38710,			//stage39
													28354,	25203,			//stage40
													35424,	31488,			//stage41
													26849,	23866,			//stage42
													43290,	38480,			//stage43
													51620,	45885,			//stage44
													51379,	45670,			//stage45
													56426,	50157,			//stage46
													55487,	49322,			//stage47
													61549,	54710,			//stage48
													61520,	54685,			//stage49
													57481,	51094			//stage50
	};
	/**
	 * Three atlases: block strips, pig animation frames, and block traces plus wall and rock
	 * images; all are created in `loadTexture` and released in `mask_unLoadTexture`.
	 */
	private Texture tx_block;
	Texture pig;
	Texture blockTrace;
	
	private TextureRegion[] textureRegion;
	/**
	 * Static, so every instance overwrites the same eight 10x10 pieces cut from the block strips
	 * in `loadTextureRegion`.
	 */
	static TextureRegion[] segment = new TextureRegion[8];
	
	/*배열 id*/
	private final int id_img = 0;
	/**
	 * Column indexes into a stage or wall row; see the row layout at the first stage table.
	 */
	private final int id_density = 1;
	private final int id_x = 2;
	private final int id_y = 3;
	private final int id_width = 4;
	private final int id_height = 5;
	private final int id_rotation = 6;
	private final int id_kinds = 7;
	
	/** image variable **/
	int tImgData;
	/**
	 * Scratch copies of the current row's fields, overwritten for each row in `createBody` and
	 * only valid during that loop.
	 */
	int tDataX;
	int tDataY;
	int tDataWidth;
	int tDataHeight;
	int tBlockStr;
	
	private BBody[] bBody;
	/**
	 * Arguments are density, elasticity and friction; both wall fixtures are massless, and the
	 * second, with almost no friction, is the one given to axis-triangle walls.
	 */
	FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0.0f, 0.5f, 0.5f);
	FixtureDef wallFixtureDef2 = PhysicsFactory.createFixtureDef(0.0f, 0.5f, 0.01f);
	/**
	 * Stays 5 until `loadMap` replaces it with the loaded stage's `mapWolf` row length.
	 */
	public int wolfCount = 5;
	public int pigNumber;
	public int maxPigScore;
	public int maxBlockScore;
	public int maxWolfScore;
	public int totalScore;
	/**
	 * Set to the number of the ten-stage group whose first stage was just unlocked (1 when stage
	 * index 10 opens), by `openNextStage` and `openNextStageBox`.
	 */
	public int areaAni = 0;
	public int blockNumber;
	public ChangeableText[] blockText;
	
	int blockTextIndex;
	boolean isLoaded;
	
	WolfTheBlowActivity main;
	TextureManager tm;
	CMon cmon;
	
	/**
	 * Hands out the texts as a ring: the index is incremented before the modulo, so the first call
	 * returns entry 1, entry 99 is followed by entry 0, and the 101st request reuses a text that
	 * may still be on screen.
	 */
	public ChangeableText getBlockText(){
		blockTextIndex = ++blockTextIndex % blockText.length;
		return blockText[blockTextIndex];
	}
	
	/**
	 * Builds a pool of 100 reusable score texts, each created with "5000" and room for at most 4
	 * characters, so longer values would not fit.
	 */
	public Map1(WolfTheBlowActivity m, Engine e, PhysicsWorld p, Scene s, CMon cm){
		
		blockText = new ChangeableText[100];
		for (int i=0;i<blockText.length;i++){
			blockText[i] = new ChangeableText(0, 0, CMon.font, "5000", 4);
		}
		
		main = m;
		tm = e.getTextureManager();
		cmon = cm;
		// Must run before `loadTextureRegion`, because every region is cut from the textures
		// created here.
		loadTexture();
		loadTextureRegion(m.getApplication());
	}
	
	public BBody[] getBBodies(){
		return bBody;
	}
	
	/**
	 * Walls come first, then blocks and pigs; `createBody` also resets the block and pig score
	 * totals that `getMedalGrade` relies on later.
	 */
	public void loadMap(int stage){
		if(!isLoaded){
			isLoaded = true;
		}
		createWall(stage);
		createBody(stage);
		// For example stage 0 gives a row of three entries and so 3 wolves, stage 45 gives 5.
		wolfCount = mapWolf[stage].length;
	}
	
	/**
	 * Needed between stages, since `createWall` and `createBody` replace the wall and body arrays
	 * without freeing the previous ones.
	 */
	public void unLoadMap(){
		destroyWall();
		destroyBody();
	}
	
	public void resetMap(){
		
	}
	

	/*맵 텍스쳐 정의*/
	private void loadTexture(){
		// Sizes fit the layouts drawn in `loadTextureRegion`: eight 32-pixel strips across 256,
		// and the pig frames (six of width 74 = 444 plus a second row from y 141) inside 512 by
		// 256.
		tx_block = new Texture(256, 128, TextureOptions.BILINEAR);
		pig = new Texture(512, 256, TextureOptions.BILINEAR);
		blockTrace = new Texture(256, 256, TextureOptions.BILINEAR);
		/*텍스쳐 설정*/
		tm.loadTexture(tx_block);
		tm.loadTexture(pig);
		tm.loadTexture(blockTrace);

	}
	
	/**
	 * Releases the three atlases from the texture manager; after this the regions cut from them
	 * point at unloaded textures.
	 */
	public void mask_unLoadTexture(){
		tm.unloadTexture(tx_block);
		tm.unloadTexture(pig);
		tm.unloadTexture(blockTrace);
		tx_block = null;
		pig = null;
		blockTrace = null;
	}
	
	//Texture Region
	TiledTextureRegion blockTraceRegion;	
	TiledTextureRegion pigRegion;
	TiledTextureRegion pigFly;
	TiledTextureRegion pigPhysics;
	TiledTextureRegion pigDamage;
	
	TextureRegion triangleRegion, axisTriangleRegion, rockRegion;
	
	private void loadTextureRegion(Application app){
		// The region only serves to paint block.png into the atlas at the origin, so its own
		// buffer is unloaded at once and the strips below are cut from the atlas instead.
		TextureRegion tx_blockRegion = TextureRegionFactory.createFromAsset(tx_block, app, "block/block.png", 0, 0);
		BufferObjectManager.getActiveInstance().unloadBufferObject(tx_blockRegion.getTextureBuffer());
		textureRegion = new TextureRegion[8];
		for(int i=0;i<textureRegion.length;i++){
			// Strip i spans x from i*32 to i*32+32 at full height, matching `blockStr` index i;
			// the segment is a 10x10 piece inset 5 pixels into the same strip.
			textureRegion[i] = TextureRegionFactory.extractFromTexture(tx_block, i*32, 0, 32, 128);
			segment[i] = TextureRegionFactory.extractFromTexture(tx_block, i*32+5, 5, 10, 10);			
		}
		
		TextureRegion tempRegion;
		//PIG IDLE ANIMATION
		String prefix = "char/pig";
		String suffix = ".png";
		StringBuffer fileName = new StringBuffer();
		// Places pig0 to pig11 in a grid of six columns: frame i goes to x = i%6*74, y = i/6*70,
		// so frame 7 lands at (74, 70).
		for(int i=0;i<12;i++){
			
			fileName.append(prefix).append(i).append(suffix);
			tempRegion = TextureRegionFactory.createFromAsset(pig, app, new String(fileName),  i%6*74, i/6*70);
			BufferObjectManager.getActiveInstance().unloadBufferObject(tempRegion.getTextureBuffer());
			// Clearing the shared buffer after each use keeps the next name from being appended to
			// the previous one.
			fileName.setLength(0);
			
		}
		// Covers the 6 by 2 grid just drawn: 444 = 6*74 and 140 = 2*70.
		pigRegion = new TiledTextureRegion(pig, 0, 0, 444, 140, 6, 2);
		
		tempRegion = TextureRegionFactory.createFromAsset(pig, app, "char/pig12.png", 0, 141);
		BufferObjectManager.getActiveInstance().unloadBufferObject(tempRegion.getTextureBuffer());
		
		tempRegion = TextureRegionFactory.createFromAsset(pig, app, "char/pig13.png", 74, 141);
		BufferObjectManager.getActiveInstance().unloadBufferObject(tempRegion.getTextureBuffer());
		// Two 74-pixel frames from pig12 and pig13 side by side on the row starting at y 141.
		pigFly = new TiledTextureRegion(pig, 0, 141, 148, 70, 2, 1);
		
		// Three 43-pixel frames starting at x 299, giving the 129 = 3*43 width of `pigPhysics`
		// below.
		for(int i=0;i<3;i++){
			tempRegion = TextureRegionFactory.createFromAsset(pig, app, "char/pig"+(16+i)+".png", i*43+299, 141);
			BufferObjectManager.getActiveInstance().unloadBufferObject(tempRegion.getTextureBuffer());
			
		}
		pigPhysics = new TiledTextureRegion(pig, 299, 141, 129, 53, 3, 1);
		
		// Two 74-pixel frames starting at x 149, just right of the two `pigFly` frames.
		for(int i=0;i<2;i++){
			tempRegion = TextureRegionFactory.createFromAsset(pig, app, "char/pig"+(14+i)+".png", i*74+149, 141);
			BufferObjectManager.getActiveInstance().unloadBufferObject(tempRegion.getTextureBuffer());
			
		}
		pigDamage = new TiledTextureRegion(pig, 149, 141, 148, 70, 2, 1);
		
		/******BlockTrace*****/
		prefix = "block/i_07_0";
		
		// Four trace frames stacked 51 pixels apart, giving the 204 = 4*51 height of
		// `blockTraceRegion`.
		for(int i=0;i<4;i++){
			fileName.append(prefix).append(i+1).append(suffix);
			tempRegion = TextureRegionFactory.createFromAsset(blockTrace, app, new String(fileName),  0, i*51);
			BufferObjectManager.getActiveInstance().unloadBufferObject(tempRegion.getTextureBuffer());
			fileName.setLength(0);
			
		}
		blockTraceRegion = new TiledTextureRegion(blockTrace, 0, 0, 128, 204, 1, 4);
		
		// These three keep their buffers, unlike the temporary regions above, because they are
		// drawn directly by wall sprites and rock blocks.
		triangleRegion = TextureRegionFactory.createFromAsset(blockTrace, app, "block/triangle.png", 129, 1);
		axisTriangleRegion = TextureRegionFactory.createFromAsset(blockTrace, app, "block/axistriangle.png", 129, 83);
		rockRegion = TextureRegionFactory.createFromAsset(blockTrace, app, "block/rock.png", 129, 165);
		
		
	}
	
	private void mask_unLoadTextureRegion(){
	
	}
	
	/**
	 * Break speed grows with strength: 3.6 plus 0.2 per strength point, so image 0 (strength 1)
	 * gives 3.8 and image 7 (strength 20) gives 7.6.
	 */
	public static  float getDestroyVelocity(int blockKinds){
		return 3.6f + blockStr[blockKinds]*.2f;
	}
	
	/**
	 * Uses strength 1, the smallest value in `blockStr`, so no block threshold from
	 * `getDestroyVelocity` is lower than this 3.8.
	 */
	public static float getMinDestroyVelocity(){
		return 3.6f + blockStr[0]*.2f;
	}
	
	/**
	 * Also refreshes the wolf and total maximum scores, so `maxBlockScore` and `maxPigScore` must
	 * already be set by `createBody`; e.g. stage 0 with a score of 22000 beats 21394 but not 24068
	 * and returns 2.
	 */
	public int getMedalGrade(int score, int stage){
		maxWolfScore = 10000 * (mapWolf[stage].length-1);
		totalScore = maxBlockScore + maxWolfScore + maxPigScore;
		return (score > medalGradeScore[stage * 2])? 3:
			(score > medalGradeScore[stage * 2 + 1])? 2:1;
	}
	
	/**
	 * Returns the totals from the last `createBody` and `getMedalGrade` calls; the stage argument
	 * is not read.
	 */
	public int mask_getMaxScore(int stage){
		return maxBlockScore + maxWolfScore + maxPigScore;
	}
	
	/** 물리 적용 블럭(벽) 제작 **/
	private void createBody(int stage){
		// Score totals start over each load: every block adds 500 and every pig 5000, so the first
		// layout's 12 blocks and 1 pig give 6000 and 5000.
		maxPigScore = 0;
		maxBlockScore = 0;
		short[][] bLoadMap = stageMap[stage];
		bBody = new BBody[bLoadMap.length];
		// Starts at the row count and loses one per pig, leaving only breakable blocks counted.
		blockNumber = bLoadMap.length;
		for(int i=0;i<bLoadMap.length;i++){
			short[] data = bLoadMap[i];
			
			tImgData = data[id_img];
			
			tBlockStr = blockStr[tImgData];
			
			tDataX = data[id_x];
			tDataY = data[id_y];
			tDataWidth = data[id_width];
			tDataHeight = data[id_height];
			
			if(data[id_kinds] == 100){
				// For pigs the image field doubles as strength instead of indexing `blockStr`.
				tBlockStr = tImgData;
				maxPigScore += 5000;
				pigNumber++;	
				blockNumber--; ///돼지니까 블럭 숫자에서 제외
				// The physics and damage regions are cloned so each pig gets its own region
				// instance rather than sharing one with the other pigs.
				bBody[i] = new BBody(main, pigRegion, tImgData, tBlockStr, tDataX, tDataY, tDataWidth, tDataHeight, data[id_rotation], data[id_kinds], blockTraceRegion, pigFly, pigPhysics.clone(), pigDamage.clone());
				bBody[i].applyAniScene(main.getScene());
				bBody[i].setPigRectIndex(bBody[i], i);
				bBody[i].pigImageUpdate(bBody[i]);
			}else{
				maxBlockScore += 500;
				// Blocks of kind `Block_Circle` use the rock image; all other blocks take the
				// strip for their image index, and every block also gets the trace and smoke
				// regions.
				bBody[i] = new BBody(main, (data[id_kinds] == Block_Circle)? rockRegion:textureRegion[tImgData], tImgData, tBlockStr, tDataX, tDataY, tDataWidth, tDataHeight, data[id_rotation], data[id_kinds], blockTraceRegion, cmon.smokeRegion);
				bBody[i].applySpriteScene(main.getScene());
			}
			// Every block and pig starts kinematic, so gravity and collisions do not move them
			// until their type is changed elsewhere.
			bBody[i].getBody(main.getWorld()).setType(BodyType.KinematicBody);
		}
	}
	/** 물리 적용 블럭(벽) 파괴 **/
	private void destroyBody(){
		// Entries already set to null are skipped; each remaining body clears its trace before its
		// physics body is removed.
		for(int i=0;i<bBody.length;i++){
			if(bBody[i] != null){
				bBody[i].removeTrace();
				bBody[i].removeBody(main);
				bBody[i] = null;
			}
		}
		bBody = null;
		// Also clears the activity's own body array, which must be non-null here because its
		// length is read without a check.
		for(int i=0;i<main.bBody.length;i++){
    		main.bBody[i] = null;
    	}
    	main.bBody = null;
	}
	
	/** 벽 **/
	private void createWall(int stage){
		// A null entry means the stage has no walls; in that case the arrays from any earlier
		// stage are left as they are.
		short[][] wallData = stageWall[stage];
		if (wallData != null){
			wBody = new Body[wallData.length];
			wShape = new Shape[wallData.length];
			for(int i=0;i<wallData.length;i++){
				short[] data = wallData[i];
				if (data[id_kinds] == 0){
					wShape[i] = new Rectangle(data[id_x], data[id_y], data[id_width], data[id_height]);
					// Rectangular walls are plain filled boxes tinted dark, with no texture.
					wShape[i].setColor(0.13725491f, 0.12156863f, 0.1254902f);
					wShape[i].setVisible(true);
					wBody[i] = PhysicsFactory.createBoxBody(main.getWorld(), wShape[i], BodyType.StaticBody, wallFixtureDef);
				}else if(data[id_kinds] == Block_Triangle){
					wShape[i] = new Sprite(data[id_x], data[id_y], data[id_width], data[id_height], triangleRegion);
					wShape[i].setVisible(true);
					wShape[i].setRotation(data[id_rotation]);
					// Both triangle shapes are rotated on screen by the row's angle, and the
					// matching vertex set is chosen from the same angle.
					wBody[i] = createTriangleBody(main.getWorld(), wShape[i], BodyType.StaticBody, wallFixtureDef, data[id_rotation]);
				}
				
				else if(data[id_kinds] == Block_AxisTriangle){
					wShape[i] = new Sprite(data[id_x], data[id_y], data[id_width], data[id_height], axisTriangleRegion);
					wShape[i].setVisible(true);
					wShape[i].setRotation(data[id_rotation]);
					wBody[i] = createAxisTriangle(main.getWorld(), wShape[i], BodyType.StaticBody, wallFixtureDef2, data[id_rotation]);
				}
				
				// wall layer
				main.getScene().getChild(Physics).attachChild(wShape[i]);
			}
		}
	}
	
	/**
	 * Undoes `createWall` entry by entry: the connector is unregistered before the body is
	 * destroyed, then the shape leaves the scene and its vertex buffer is released.
	 */
	private void destroyWall(){
		if(wBody != null){
			for(int i=0;i<wBody.length;i++){
				final PhysicsConnector facePhysicsConnector = main.getWorld().getPhysicsConnectorManager().findPhysicsConnectorByShape(wShape[i]);
				main.getWorld().unregisterPhysicsConnector(facePhysicsConnector);
				main.getWorld().destroyBody(wBody[i]);
				if(wShape[i] instanceof Rectangle){
					// Rectangles are detached from the same scene layer they were attached to,
					// while sprites detach through whatever parent they currently have.
					main.getScene().getChild(Physics).detachChild(wShape[i]);
					BufferObjectManager.getActiveInstance().unloadBufferObject(((Rectangle) wShape[i]).getVertexBuffer());
					wShape[i].clearEntityModifiers();
					wShape[i].clearUpdateHandlers();
				}
				else if(wShape[i] instanceof Sprite){
					wShape[i].getParent().detachChild(wShape[i]);
					BufferObjectManager.getActiveInstance().unloadBufferObject(((Sprite) wShape[i]).getVertexBuffer());
					wShape[i].clearEntityModifiers();
					wShape[i].clearUpdateHandlers();
				}
				wShape[i] = null;
			}
			wBody = null;
			wShape = null;
		}
	}
	
	/**
	 * Unlocks only while `cStage` is below 19, yet always returns `cStage`+1; e.g. clearing index
	 * 9 unlocks index 10 and, the first time, sets `areaAni` to 1.
	 */
	public int openNextStage(int cStage){
		if(cStage < 19){
			if((cStage+1)%10 == 0 && main.wSave.stageClear[cStage+1] == 0){
				areaAni = (cStage+1)/10;
			}
			main.wSave.stageClear[cStage+1] = 1;
		}
		return cStage+1;
	}
	
	/**
	 * Title slots repeat every ten stages, so stage 13 shows its box children and hides the lock
	 * and medal of slot 3.
	 */
	public void updateNextStageBox(int stage){
		final int index = stage%10;
		for(int i=0;i<main.rTitle.sp_stageBox[stage].getChildCount();i++){
			main.rTitle.sp_stageBox[stage].getChild(i).setVisible(true);
		}
		main.rTitle.sp_lock[index].setVisible(false);
		main.rTitle.ts_stageMedal[index].setVisible(false);
	}
	
	/**
	 * Acts only once per stage, while the next stage is still locked, and only if it is within
	 * `main.maxStage`.
	 */
	public void openNextStageBox(int cStage){
		if(cStage < main.maxStage-1){
			if(main.wSave.stageClear[cStage+1] == 0){
				if((cStage+1)%10 == 0){
					if(main.wSave.stageClear[cStage+1] == 0) areaAni = (cStage+1)/10; //박스 1차 해제시 애니메이션 설정
				}
				main.wSave.stageClear[cStage+1] = 1; //스테이지 자물쇠 해제
				for(int i=0;i<main.rTitle.sp_stageBox[cStage+1].getChildCount();i++){
					main.rTitle.sp_stageBox[cStage+1].getChild(i).setVisible(true); //스테이지 박스 나오게
				}
				// The lock and medal are hidden only when the next stage is in the same group of
				// ten; clearing index 9 opens index 10, the first of a new group, and only sets
				// `areaAni`.
				if((cStage%10)<9){
					main.rTitle.sp_lock[(cStage+1)%10].setVisible(false); //자물쇠 해제
					main.rTitle.ts_stageMedal[(cStage+1)%10].setVisible(false); //대 스테이지 메달 해제
				}
			}
		}
	}

	/**
	 * `cMedal` is 1 to 3 as returned by `getMedalGrade`, and the tile index is one less, so two
	 * medals show tile 1.
	 */
	public void updateStageBox(int stage, int cMedal){
		final int sindex = stage%10;
		
		main.rTitle.ts_stageMedal[sindex].setVisible(true);
		main.rTitle.ts_stageMedal[sindex].setAlpha(1);
		main.rTitle.ts_stageMedal[sindex].setCurrentTileIndex(cMedal-1);	//인덱스 0~2
	}	
	
	/**
	 * This will create a {@link Body} for the given {@link Shape} in the given {@link PhysicsWorld}.
	 *
	 * @param pPhysicsWorld the {@link PhysicsWorld} to create the {@link Body} in.
	 * @param pShape the {@link Shape} to create the {@link Body} for.
	 * @param pBodyType the {@link BodyType} to use for the {@link Body}.
	 * @param pFixtureDef the {@link FixtureDef} to use for the {@link Body}'s {@link Shape}.
	 */
	private static Body createTriangleBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, int rotation) {
		// Half extents in physics units, the shape's pixel size scaled down by 32; an 80 by 40
		// triangle gives 1.25 and 0.625.
		final float halfWidth = pShape.getWidthScaled() * 0.5f / 32.0f;
		final float halfHeight = pShape.getHeightScaled() * 0.5f / 32.0f;
		float top = -halfHeight, bottom = +halfHeight, left = -halfWidth, right = +halfWidth;
		// At 180 degrees both axes are mirrored so the apex points down; any other rotation keeps
		// the upright set with the apex at top centre.
		if(rotation == 180){
			left = +halfWidth;
			right = -halfWidth;
			top = +halfHeight;
			bottom = -halfHeight;
		}
		// Apex at the middle of one edge and two corners on the opposite edge; for the 80 by 40
		// example these are (0, -0.625), (1.25, 0.625) and (-1.25, 0.625).
		final Vector2[] vertices = {
				new Vector2(0, top),
				new Vector2(right, bottom),
				new Vector2(left, bottom)
		};
		
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, vertices, pBodyType, pFixtureDef);
	}
	
	/**
	 * Builds a right triangle whose right-angle corner depends on the rotation, using the same
	 * half extents as `createTriangleBody`.
	 */
	private static Body createAxisTriangle(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, int rotation) {
		final float halfWidth = pShape.getWidthScaled() * 0.5f / 32.0f;
		final float halfHeight = pShape.getHeightScaled() * 0.5f / 32.0f;
		float top = -halfHeight, bottom = +halfHeight, left = -halfWidth, right = +halfWidth;
		
		final Vector2[] vertices = new Vector2[3];
		
		
		// At 0 degrees the right angle sits at the bottom right; at 180 it moves to the top left.
		if(rotation == 0){
			vertices[0] = new Vector2(right, top);
			vertices[1] = new Vector2(right, bottom);
			vertices[2] = new Vector2(left, bottom);
		}else if(rotation == 90){
			// The 90 and 270 cases swap the half width and half height, so a 40 by 80 shape uses
			// 1.25 across and 0.625 down.
			vertices[0] = new Vector2(-halfHeight, -halfWidth);
			vertices[1] = new Vector2(halfHeight, halfWidth);
			vertices[2] = new Vector2(-halfHeight, halfWidth);
		}else if(rotation == 180){
			vertices[0] = new Vector2(left, top);
			vertices[1] = new Vector2(right, top);
			vertices[2] = new Vector2(left, bottom);
		}else if(rotation == 270){
			vertices[0] = new Vector2(-halfHeight, -halfWidth);
			vertices[1] = new Vector2(halfHeight, -halfWidth);
			vertices[2] = new Vector2(halfHeight, halfWidth);
		}
		
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, vertices, pBodyType, pFixtureDef);
	}

	

}
