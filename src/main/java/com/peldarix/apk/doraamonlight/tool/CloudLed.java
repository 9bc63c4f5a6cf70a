package com.peldarix.apk.doraamonlight.tool;

import android.content.Context;
import android.hardware.Camera;

public class CloudLed {

	public static final int CLOSE = 0;
	public static final int LIGHT = 1;
	public static final int FLASH_LIGHT = 2;
	private boolean isFlash = false;
	int LIGHT_TYPE;
	public int getType(){
		return LIGHT_TYPE;
	}
	private Camera m_Camera;
	private Camera.Parameters mParameters;
	private Context context;
	/**
	 * Background loop: while isFlash is set, the torch is on for 500 ms and then off for 500 ms,
	 * one blink per second. While isFlash is clear the loop only sleeps.
	 */
	private Thread flash = new Thread(new Runnable() {

		@Override
		public void run() {
			try {
				while (true) {
					// Every use of isFlash holds this lock, so turnOn, turnOff and release cannot
					// change the light between the check and setParameters.
					synchronized (CloudLed.this) {
						if(isFlash){
							mParameters.setFlashMode("torch");
							m_Camera.setParameters(mParameters);
						}
					}
					// interrupt() from release() lands in one of these sleeps and ends the loop.
					Thread.sleep(500);
					synchronized (CloudLed.this) {
						if(isFlash){
							mParameters.setFlashMode("off");
							m_Camera.setParameters(mParameters);
						}
					}
					Thread.sleep(500);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	});

	/**
	 * If Camera.open fails, the exception is swallowed and the blink thread never starts. Later
	 * calls then fail inside their own catch blocks.
	 */
	public CloudLed() {
		try {
			LIGHT_TYPE = CLOSE;
			m_Camera = Camera.open();
			mParameters = m_Camera.getParameters();
			flash.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void turnOn() {
		if(LIGHT_TYPE == FLASH_LIGHT){
			// Blinking is stopped before the steady torch is set.
			isFlash = false;
		}
		if (LIGHT_TYPE != LIGHT) {
			LIGHT_TYPE = LIGHT;
			try {
				mParameters.setFlashMode("torch");
				m_Camera.setParameters(mParameters);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	public synchronized void flashLight() {
		// Each instance has its own blinking state. The thread does the actual switching.
		isFlash=true;
		if (LIGHT_TYPE != FLASH_LIGHT) {
			LIGHT_TYPE = FLASH_LIGHT;
		}
	}
	
	/**
	 * Blinking is stopped, interrupting ends the blink loop at its next sleep, and then the camera
	 * is released.
	 */
	public synchronized void release() {
		isFlash = false;
		flash.interrupt();
		flash = null;
		if (m_Camera != null) {
			m_Camera.release();
		}
		mParameters = null;
	}

	public synchronized void turnOff() {
		if(LIGHT_TYPE == FLASH_LIGHT){
			isFlash = false;
		}
		if (LIGHT_TYPE != CLOSE) {
			LIGHT_TYPE = CLOSE;
			try {
				mParameters.setFlashMode("off");
				m_Camera.setParameters(mParameters);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

}
