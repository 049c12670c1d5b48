/*
 * Plays the game's audio. Indices 0..28 of soundID are short effects loaded into a SoundPool, and
 * 29..31 are music tracks played through a single MediaPlayer. Callers queue a sound with
 * playSound(int), which records it only when main.soundOnOff is set, and a later call to
 * playSound() actually starts it. soundPlayID, cur_playSound and isPlaying carry that state
 * between calls, and stopSound() and stopMusic() reset it. loadSound must run before any effect is
 * played, since the pool and its index map are built there.
 */
package com.elrenix.RevengeWolf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class WSnd {
	private SoundPool 			mSoundPool;
	private HashMap 			mSoundPoolMap;
	private AudioManager 		mAudioManager;
	private Application 		mContext;
	WolfTheBlowActivity main;
	
	float streamVolume;
	
	final int music_title 			= 29;				//BGM title
	final int music_stageclear		= 30;				//BGM stageclear
	final int music_gminute    		= 31;				//BGM gminute
	final int sound_pressbutton 	= 0;				//SE	<- R.raw.sound_pressbutton;
	final int sound_changescene 	= 1;				//SE	<- R.raw.sound_changescene;		
	final int sound_charbomb 		= 7;			//SE	<- R.raw.sound_bomb;
	final int sound_blockblow 		= 7; 				//SE	<- R.raw.sound_bomb;
	/**
	 * The index into this array is the sound number used by every method. The final int constants
	 * name positions in it, and both sound_charbomb and sound_blockblow point to index 7.
	 */
	private int[] soundID = { 					R.raw.sound_pressbutton,  R.raw.sound_changescene,  R.raw.sound_wind0, R.raw.sound_wind1, R.raw.sound_wind2, R.raw.sound_wind3, R.raw.sound_wind4, R.raw.sound_bomb, R.raw.sound_block0, R.raw.sound_block1, R.raw.sound_block2, R.raw.sound_block3, R.raw.sound_block4, R.raw.sound_block5, R.raw.sound_block6, R.raw.sound_block7, R.raw.sound_blockblow, R.raw.sound_pigflying,
																																														//	18					19					20					21
																																														R.raw.sound_pigbasic0, R.raw.sound_pigbasic1, R.raw.sound_pigbasic2, R.raw.sound_pigbasic3,
																																														//	22					23					24					25					26					27					28
									   																																					R.raw.sound_wolfmur0, R.raw.sound_wolfmur1, R.raw.sound_wolfmur2, R.raw.sound_wolfmur3, R.raw.sound_wolfmur4, R.raw.sound_wolfmur5, R.raw.sound_wolfmur6,
																															//29			  30			    31
																															R.raw.music_title, R.raw.music_stageclear, R.raw.gminute};

	public MediaPlayer player;
	
	
	final int sound_pigflying		= 17;			//SE	<- R.raw.sound_pigflying;
	final int sound_pigbasic0		= 18;			//SE	<- R.raw.sound_pigbasic0;
	final int sound_pigbasic1		= 19;			//SE	<- R.raw.sound_pigbasic1;
	final int sound_pigbasic2		= 20;			//SE	<- R.raw.sound_pigbasic2;
	final int sound_pigbasic3		= 21;			//SE	<- R.raw.sound_pigbasic3;
	final int sound_wolfmur0		= 22;			//SE	<- R.raw.sound_wolfmur0;
	final int sound_wolfmur1		= 23;			//SE	<- R.raw.sound_wolfmur1;
	final int sound_wolfmur2		= 24;			//SE	<- R.raw.sound_wolfmur2;
	final int sound_wolfmur3		= 25;			//SE	<- R.raw.sound_wolfmur3;
	final int sound_wolfmur4		= 26;			//SE	<- R.raw.sound_wolfmur4;
	final int sound_wolfmur5		= 27;			//SE	<- R.raw.sound_wolfmur5;
	final int sound_wolfmur6		= 28;			//SE	<- R.raw.sound_wolfmur6;
	boolean isLoop;
	boolean isPlaying;
	/**
	 * -1 means no tracked sound; playSound() starts nothing while it holds another value.
	 */
	int soundPlayID = -1;
	int cur_playSound = -1;
	int soundPlayIDPig = -1;
	
	WSnd(WolfTheBlowActivity main){
		this.main = main;
		mContext = main.getApplication();
	}

	public void loadSound() {
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap();
		mAudioManager = (AudioManager)main.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// Converts the volume to a 0..1 fraction of the music stream maximum, e.g. level 6 of 15
		// gives 0.4. Effects use this value as captured at load time.
		streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// sound effects go into the SoundPool; music tracks are played through MediaPlayer
   		for(int r = 0; r < music_title; r++){
   			// Map keys are the array indices and values are the pool's sample IDs; only indices
   			// below music_title (29) are loaded.
   			mSoundPoolMap.put(r, Integer.valueOf(mSoundPool.load(mContext, soundID[r], 1)));
   		}
	}
	public int playSoundThis(int id) {
		int streamID = 0;
		// Up to sound_wolfmur6 (28) the id is a pool effect played once at priority 1. Above it a
		// new MediaPlayer is made for the track, looping only for the title music, and 0 is
		// returned.
		if(id <= sound_wolfmur6){
			streamID = mSoundPool.play(((Integer)mSoundPoolMap.get(id)).intValue(),
					streamVolume, streamVolume, 1, 0, 1.0F);
		}else{
			player = MediaPlayer.create(mContext,  this.soundID[id]);
			if(id == music_title){
				player.setLooping(true);
			}else{
				player.setLooping(false);
			}
			try{
				player.prepare();
			}catch(Exception e){}
			player.start();
			
		}
		
		return streamID;
	}
	/**
	 * Only records the request and clears the current effect state; nothing sounds until
	 * playSound() runs.
	 */
	public void playSound(int soundNum){
   		if(main.soundOnOff){
   			stopSound();
   			cur_playSound = soundNum;
   			isLoop = false;
   		}
   	}
	/**
	 * Behaves the same as playSound(int).
	 */
	public void playSound2(int soundNum){
   		if(main.soundOnOff){
   			stopSound();
   			cur_playSound = soundNum;
   			isLoop = false;
   		}
   	}
    public void playMusic(int soundNum){
    	playSound(soundNum);
    }
	public int playLoopedSound(int id) {
		int streamID				= 0;
		if(id <= sound_wolfmur6){
			// A loop count of -1 makes SoundPool repeat the effect until it is stopped. For music,
			// the id itself is returned as the stream ID.
			streamID = mSoundPool.play(
					((Integer)mSoundPoolMap.get(id)).intValue(), 
					streamVolume, streamVolume, 
					1,
					-1,
					1.0F);
		}else{
			player = MediaPlayer.create(mContext,  this.soundID[id]);
			player.setVolume(streamVolume, streamVolume);
			player.setLooping(true);			
			player.start();
			streamID = id;
		}
		return streamID;
	}
	public void stopSound(int sid){
		mSoundPool.stop(sid);	
	}
	
    /**
     * Nulling the player after release turns later calls into no-ops through the null check.
     */
    public void stopPlayer(){
    	if(player != null){
			player.stop();
			player.release();
			player = null;
		}
    }
    
    public void removeSound(){
    }
    
	public void playSound(){
    	// The soundPlayID check keeps repeated calls from restarting the same queued sound.
    	// playSound(int) sets it back to -1 through stopSound() before queuing the next one.
    	if (cur_playSound >= 0 && soundPlayID == -1){
    		if(isLoop ){
        		soundPlayID = playLoopedSound(cur_playSound);
        		isPlaying = true;
    		}else{
    			// The pig effect keeps its own stream ID, so a new one cuts off the previous one.
    			// Resetting cur_playSound to -1 makes it play just once while soundPlayID stays
    			// -1.
    			if(cur_playSound == sound_pigflying){
    				playSoundPig();
    				cur_playSound = -1;
    			}else{
    				soundPlayID = playSoundThis(cur_playSound);
    				isPlaying = true;
    			}
    		}
    	}
    }

	public void playSoundPig(){	
	    if(soundPlayIDPig != -1){
	        stopSound(soundPlayIDPig);
	    }
	    soundPlayIDPig = playSoundThis(sound_pigflying);
	}
	

    /**
     * Releases the MediaPlayer and clears all queue state; it shares the object lock with
     * stopSound().
     */
    public synchronized void stopMusic(){
   		stopPlayer();
       	soundPlayID = -1;
        isPlaying = false;
        cur_playSound = -1;
    }

    public synchronized void stopSound(){
        // Only effect streams are stopped here, so music above index 28 keeps playing until
        // stopPlayer or stopMusic. With nothing queued, cur_playSound is -1, which also passes
        // this test.
        if(cur_playSound <= sound_wolfmur6){
        	if(soundPlayID != -1){
        		stopSound(soundPlayID);
        	}
        }
        soundPlayID = -1;

    	isPlaying = false;
        cur_playSound = -1;
	}

}
