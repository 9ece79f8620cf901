/*
 * Main menu screen. onCreate loads preferences, click sounds and menu music, then sends five
 * buttons to one onClick that dispatches by view id. Play and settings both open
 * MainGameGarsaNixActivity, told apart only by the "state" extra, and the top10 button reuses the
 * settings path. Whether music plays, resumes or pauses follows the static isMusic flag in
 * onCreate, onResume and onStop, while onDestroy releases the music controller and sets it to
 * null.
 */
package com.lorrerel.garsanix;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import garsanix.nxn.brickbreaker.R;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lorrerel.garsanix.sounds.MusicBgroundCtrl;
import com.lorrerel.garsanix.sounds.SoundCtrl;
import com.lorrerel.garsanix.util.GameSharedPref;
import com.lorrerel.garsanix.util.LinkGameConfig;

public class MenuActivity extends ApplicationActivity implements View.OnClickListener{

	Button play_bttn, setting_bttn, help_bttn, top_bttn, exit_bttn, more_bttn;
	Animation animation_zoom;
	GameSharedPref mySharedPref;

	/**
	 * Static, so every MenuActivity instance and any other class read and write the same two
	 * flags.
	 */
	public static boolean isMusic;
	public static boolean isSound;
	/**
	 * Static and replaced by a new controller on each onCreate, so other classes reach the most
	 * recently loaded sounds through it.
	 */
	public static SoundCtrl mSoundCtrl;
	public MusicBgroundCtrl mMusicBgroundCtrl;

	private LinearLayout layoutAdView;
	private AdView  adViewAdmob;
	private InterstitialAd interstitial;
	
    public void loadAds(){
    	
    }
    
    /**
     * Shows the interstitial only once it reports loaded; before that the call does nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
        	interstitial.show();
        }
    }
    
	public void showAdview_1() {
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		mySharedPref = new GameSharedPref(this);
		mySharedPref.gspGetIsMusic();
		mySharedPref.gspGetIsSound();
		mSoundCtrl = new SoundCtrl();
		mSoundCtrl.loadSoundData(this);
		mMusicBgroundCtrl = new MusicBgroundCtrl();
		mMusicBgroundCtrl.loadMenuMusic(this);
		if(isMusic){
			mMusicBgroundCtrl.playMusic();
		}else{
			mMusicBgroundCtrl.pauseMusic();
		}
		LinkGameConfig.getDisplayScreen(MenuActivity.this);
		
		play_bttn = findViewById(R.id.play);
		// The grow animation starts here and again in onResume, and onClick clears it before
		// handling any button.
		animation_zoom = AnimationUtils.loadAnimation(MenuActivity.this, R.anim.grow);
		play_bttn.startAnimation(animation_zoom);
		
		play_bttn.setOnClickListener(this);
		help_bttn = findViewById(R.id.help);
		help_bttn.setOnClickListener(this);
		setting_bttn = findViewById(R.id.setting);
		
		setting_bttn.setOnClickListener(this);
		exit_bttn = findViewById(R.id.exit);
		
		exit_bttn.setOnClickListener(this);
		top_bttn = findViewById(R.id.top10);
		
		top_bttn.setOnClickListener(this);
		

		loadAds();
		showAdview_1();
	}
    
	@Override
	public void onClick(View v) {
		// Every handled button first plays the click sound and stops the play button's animation,
		// whichever action follows.
		mSoundCtrl.playClick();
		play_bttn.clearAnimation();
		// Only the five ids set up in onCreate are handled; any other id falls through with just
		// the sound and the cleared animation.
		switch (v.getId()) {	
		case R.id.exit:
			clickExit();
			break;
		case R.id.setting:
			clickSetting();
			break;
		case R.id.help:
			clickHelp();
			break;
		case R.id.top10:
			clickTop10();
			break;
		case R.id.play:
			clickPlay();
			break;
		}
	}

	public void clickPlay(){
		try {
			Intent i = new Intent(MenuActivity.this,
					MainGameGarsaNixActivity.class);
			Bundle mBundle = new Bundle();
			// The game activity opens with state GAMEPLAY from here and LEVELMENU from
			// clickSetting; that value is how the two entries differ.
			mBundle.putInt("state", LinkGameConfig.GAMEPLAY);
			i.putExtras(mBundle);
			startActivity(i);
		} catch (Exception e) {
		}
	}
	public void clickHelp(){
		new AlertDialog.Builder(this).setMessage(R.string.help)
				.setPositiveButton(android.R.string.ok, null).show();
	}
	public void clickExit(){
		finish();
	}
	public void clickSetting(){
		try {
			Intent i = new Intent(MenuActivity.this, MainGameGarsaNixActivity.class);
			Bundle mBundle = new Bundle();
			// LEVELMENU makes the game activity open on its level menu instead of starting play.
			mBundle.putInt("state", LinkGameConfig.LEVELMENU);
			i.putExtras(mBundle);
			startActivity(i);
		} catch (Exception e) {}
	}
	/**
	 * The top10 button opens exactly the same screen as the settings button.
	 */
	public void clickTop10(){
		clickSetting();
	}
	
	
	
	@Override
	public void onBackPressed() {
		// Back behaves like the exit button, including its click sound.
		mSoundCtrl.playClick();
		clickExit();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		play_bttn.startAnimation(animation_zoom);
		
		// A null controller is rebuilt and started from scratch; an existing one is resumed from
		// where onStop paused it.
		if (mMusicBgroundCtrl == null) {
			mMusicBgroundCtrl = new MusicBgroundCtrl();
			mMusicBgroundCtrl.loadMenuMusic(MenuActivity.this);
			if (isMusic) {
				mMusicBgroundCtrl.playMusic();
			} else {
				mMusicBgroundCtrl.pauseMusic();
			}
		} else {
			if (isMusic) {
				mMusicBgroundCtrl.resumeMusic();
			} else {
				mMusicBgroundCtrl.pauseMusic();
			}
		}
		showAdview_1();
	}
	@Override
	protected void onStop() {
		super.onStop();
		if (mMusicBgroundCtrl != null) {
			// Pauses only when music is on, because with isMusic false it was already paused in
			// onCreate or onResume.
			if (isMusic)
				mMusicBgroundCtrl.pauseMusic();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling after release lets onResume tell that the controller must be rebuilt.
		mMusicBgroundCtrl.releaseMusic();
		mMusicBgroundCtrl = null;
		if (adViewAdmob != null) {
			adViewAdmob.destroy();
		}
	}
	
	
}
