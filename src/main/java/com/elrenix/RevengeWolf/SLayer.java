package com.elrenix.RevengeWolf;

/**
 * Layer indices run from 0 to 4 and game states start at 5, so a layer value never equals a state
 * value.
 */
public interface SLayer {
	// 맵 구성을 위한 레이어 순서
	// 게임 맵 각 타일에 대한 이미지 로딩 순서와 각 타일에 대한 내부 값들
	public static final int Back0 = 0;			// 배경, 그리고 돛대, long block, , submarine, , block0
	public static final int Physics = 1;		// long:die sign, , block 1,2,3,4,5,6,7,blowblock,door,pig	
	public static final int Garbage = 2;		// water, wolf, wolf, 
	public static final int Last = 3;
	public static final int Result = 4;			// 결과 구성 레이어(상호 작용순서 상 구성이 다른 레이어를 포함하지 않아야 함)

	// 게임 모드 변수
	// 안내 본 후 게임하기, 블럭 알아보기, 설명 보고 기억해내기...
	public static final int state_Tutor = 5;
	
	public static final int state_Ready = 10;			// 맵 그대로 정지화면, wind blow 버튼 상호작용
	public static final int state_DisplayMap = 15;
	public static final int state_Bomb = 20;
	public static final int state_BombAfterReady = 25;
	public static final int state_WindFlying = 30;		// WindFlight 상태의 맵모드 
	public static final int state_ResetStage = 40;
	public static final int state_ResultStage = 50;
	public static final int state_Pause = 60;
}
