/*
 * Keeps per-stage progress for 50 stages (score, clear flag, medal) plus sound and vibration
 * settings in an SQLite database, and mirrors them in arrays and in fields of the activity. The
 * constructor opens the database once. It creates and seeds the tables if needed, loads every row
 * into the arrays and the settings into main, and works out how many stages are unlocked. Each
 * later write method reopens the database by path, runs one UPDATE built by string concatenation
 * and closes it again, so db is open only during a call.
 */
package com.elrenix.RevengeWolf;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class WSave extends WolfTheBlowActivity{
	private final String dbName = "RevengeWolf";
	private final String tableName = "ScoreTable";
	private static final String configTable = "WolfConfig";
	private final int dbMode = MODE_PRIVATE;
	WolfTheBlowActivity main;
	SQLiteDatabase db;
	public int[] stageScore;
	public int[] stageClear;
	public int[] stageMedal;  
	private int sound 	 	 = 1;
	private int vibration 	 = 0;
	
	WSave(WolfTheBlowActivity main){
		// Stages 0..47 start cleared here, but openDatabase overwrites all 50 entries from the
		// table right after.
		stageClear = new int[50];
		for(int stageNm = 0; stageNm < 48; stageNm++){
			stageClear[stageNm] = 1;
		}
		stageMedal = new int[50];
		stageScore = new int[50];
		this.main = main;    
		createDataBase();
	}
	public void  createDataBase(){
		openDatabase();
	}
	private void openDatabase(){

		// CREATE_IF_NECESSARY makes a new empty file on first launch, and createTable then fills
		// it, so the reads below find 50 stage rows and one config row.
		db = db.openDatabase("data/data/com.elrenix.RevengeWolf/RevengeWolf", null,SQLiteDatabase.CREATE_IF_NECESSARY);
		createTable();
		// Each of these loops takes one row per array index, relying on the table holding 50 rows
		// returned in stage order.
		Cursor cursor = db.rawQuery("select score from "+tableName, null);
		cursor.moveToFirst();
		for(int stageNm = 0; stageNm < stageScore.length; stageNm++){
			stageScore[stageNm] = cursor.getInt(0);
			cursor.moveToNext();
		}	   	
		cursor.close();
				     	
		cursor = db.rawQuery("select clear from "+tableName, null);
		cursor.moveToFirst();
		for(int stageNm = 0; stageNm < stageScore.length; stageNm++){
			stageClear[stageNm] = cursor.getInt(0);
			cursor.moveToNext();
   		}
		cursor.close();
		
		cursor = db.rawQuery("select medal from "+tableName, null);
		cursor.moveToFirst();
		for(int stageNm = 0; stageNm < stageScore.length; stageNm++){
			stageMedal[stageNm] = cursor.getInt(0);
			cursor.moveToNext();
		}
		cursor.close();
      		 
		cursor = db.rawQuery("select sound from WolfConfig", null);
		cursor.moveToFirst();
		// A stored 1 means on, and any other value turns the setting off.
		main.soundOnOff = cursor.getInt(0) == 1 ? true:false;
		cursor.close();

		cursor = db.rawQuery("select vibration from WolfConfig", null);
		cursor.moveToFirst();
		main.vibrationOnOff = cursor.getInt(0) == 1 ? true:false;
		cursor.close();
		db.close();
		//現在の最大ステージ数を得る
		int maxStageNum = 0;
		// Steps through stages 0, 10, 20, 30 and 40 and adds 10 for each one cleared. For example,
		// with stages 0 and 10 cleared and 20 not, the result is 20. main.maxStage is only raised
		// here, never lowered.
		for(int stageNum = 0; stageNum < stageScore.length; stageNum+= 10){
			if(stageClear[stageNum] == 1){
				maxStageNum+=10;
			}
		}
		if(maxStageNum > main.maxStage){
			main.maxStage = maxStageNum;
		}
		//購入済みの場合全て解放
		if(main.getPay() == true){
			main.maxStage = 50;
		}
	}
	/**
	 * Returns true when the statement ran and false when it raised SQLException; the callers here
	 * ignore the result.
	 */
	private boolean execSQL(String sql){
		boolean answer = false;
  	   	try{
  	   		db.execSQL(sql);
  	   		answer = true;
  	   	}catch(SQLException e){
  	   		answer = false;
  	   	}
  	   	return answer;
  	}
	private void inputData(int r_stage, int r_score, int r_clear, int r_medal){
		String query = "INSERT INTO ";
  	   	query = query + tableName + " ";
  	   	query = query + "(stage, score, clear, medal) ";
  	   	query = query + "values(";
  	   	query = query + r_stage + ",";
  	   	query = query + r_score + ",";
  	   	query = query + r_clear + ",";
  	   	query = query + r_medal;
  	   	query = query + ")";
  	   	execSQL(query);
	}
	/**
	 * Writes the arrays first and then the matching row. r_stage must be 0..49 or the array write
	 * throws before the database is touched, and the UPDATE relies on the row seeded by
	 * createTable.
	 */
	public void updateData(int r_stage, int r_score, int r_clear, int r_medal){
		stageScore[r_stage] = r_score;
		stageClear[r_stage] = r_clear;
		stageMedal[r_stage] = r_medal;
		db = db.openDatabase("data/data/com.elrenix.RevengeWolf/"
				+dbName, null, SQLiteDatabase.CREATE_IF_NECESSARY);

  	   	String query = "UPDATE ";
  	   	query = query + tableName;
  	   	query = query + " SET ";
  	   	query = query + " score=";
  	   	query = query + r_score;
  	   	query = query + ", clear= ";
  	   	query = query + r_clear;
  	   	query = query + ", medal= ";
  	   	query = query + r_medal;
  	   	query = query + " WHERE stage=";
  	   	query = query + r_stage;
  	   	execSQL(query);
  	   	db.close();
	}
	/**
	 * Changes only the stored clear flag; stageClear keeps its old value until the data is loaded
	 * again.
	 */
	public void openNextStage(int r_stage, int r_clear){
		db = db.openDatabase("data/data/com.elrenix.RevengeWolf/"
				+dbName, null, SQLiteDatabase.CREATE_IF_NECESSARY);
  	   	String query = "UPDATE ";
  	   	query = query + tableName;
  	   	query = query + " SET ";
  	   	query = query + " clear= ";
  	   	query = query + r_clear;
  	   	query = query + " WHERE stage=";
  	   	query = query + r_stage;
  	   	execSQL(query);
  	   	db.close();
	}
	private void dropTable(){
		String sql = "drop table ";
  	   	sql = sql+tableName;
  	   	try{
  	   		db.execSQL(sql);
  	   	}catch(SQLException e){}
	}
	/**
	 * CREATE TABLE raises SQLException when the table already exists, which skips the seeding
	 * loop. Rows are therefore inserted only on first creation: stage 0 cleared, stages 1..49 not,
	 * and all scores and medals 0.
	 */
	private void createTable(){
		String sql = "create table ";
  	   	sql = sql+tableName;
  	   	sql = sql+"(stage integer primary key, score integer, clear integer, medal integer)";
  	   	try{
  	   		db.execSQL(sql);
  	   		for(int r_stage = 0; r_stage < stageScore.length; r_stage++){
  	   			if(r_stage == 0){
  	   				inputData(0, 0, 1, 0);
  	   			}else{
  	   				inputData(r_stage, 0, 0, 0);
  	   			}
  	   		}
  	   	}catch(SQLException e){}
  	   	
  	   	sql = "create table ";
  	   	sql = sql+configTable;
  	   	sql = sql+"(config integer primary key, sound integer, vibration integer)";
  	   	// Same pattern for settings: a single row with key 0 and both sound and vibration set to
  	   	// 1.
  	   	try{
  	   		db.execSQL(sql);
  	   		inputConfig(1,1);
  	   	}catch(SQLException e){}
	}
	private void inputConfig(int r_sound, int r_vibration){
		String query = "INSERT INTO ";
  	   	query = query + configTable + " ";
  	   	query = query + "(config, sound, vibration) ";
  	   	query = query + "values(";
  	   	query = query + "0,";
  	   	query = query + r_sound + ",";
  	   	query = query + r_vibration;
  	   	query = query + ")";
  	   	execSQL(query);
	}
	public void updateConfig(int r_sound, int r_vibration){
		db = db.openDatabase("data/data/com.elrenix.RevengeWolf/"
				+dbName, null, SQLiteDatabase.CREATE_IF_NECESSARY);

  	   	String query = "UPDATE ";
  	   	query = query + configTable;
  	   	query = query + " SET ";
  	   	query = query + " sound=";
  	   	query = query + r_sound;
  	   	query = query + ", vibration= ";
  	   	query = query + r_vibration;
  	   	// Targets the one config row seeded with key 0.
  	   	query = query + " WHERE config=";
  	   	query = query + 0;
  	   	execSQL(query);
  	   	db.close();
	}
	/**
	 * Sums the scores of all 50 stages.
	 */
	public int getTotalScore(){
		int answer = 0;
		for(int stageNum = 0; stageNum < stageScore.length; stageNum++){
			answer+= stageScore[stageNum];
		}
		return answer;
	}
	/**
	 * Counts the stages whose medal value equals 3.
	 */
	public int getTotalGoldMedal(){
		int answer = 0;
		for(int stageNum = 0; stageNum < stageMedal.length; stageNum ++){	
			if(stageMedal[stageNum] == 3){
				answer++;
			}
		}
		return answer;
	}
}
