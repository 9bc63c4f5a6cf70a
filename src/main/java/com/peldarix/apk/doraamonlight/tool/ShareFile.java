/*
 * Keeps the app's settings in one private SharedPreferences store: a logo-jump flag, a voice
 * switch, an encoded point balance, unlock markers, a daily check stamp, and asset paths for the
 * applied and preview image of each StyleEnum category. Each method fetches the store again and
 * writes with a synchronous commit, so the only state held in memory is the context. Point methods
 * read and write the balance through toPoint, addPoint and toPointStr. save and saveDemo write the
 * paths that getBitmap, getLightAnime and getDemoBitmap later read.
 */
package com.peldarix.apk.doraamonlight.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alvelin.Base64;
import com.peldarix.apk.doraamonlight.R;
import com.peldarix.apk.doraamonlight.bean.StyleEnum;

import java.io.IOException;
import java.util.Calendar;

public class ShareFile {
	private final String SHARED_PREP_PATH = "com.peldarix.apk.doraamonlight";
	private final int Permission = Context.MODE_PRIVATE;
	private Context context;
	public ShareFile(Context _context) {
		context = _context;
	}
	
	public boolean hasJumpLogo(){
		SharedPreferences sh = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		return sh.getBoolean("hasJumpLogo", false);
	}
	public void saveJumpLogo(boolean flag){
		SharedPreferences sh = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		sh.edit().putBoolean("hasJumpLogo", flag).commit();
	}
	public boolean isVoiceOn(){
		SharedPreferences sh = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		return sh.getBoolean("voice",true);
	}
	public void saveVoice(boolean flag){
		SharedPreferences sh = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		sh.edit().putBoolean("voice", flag).commit();
	}
	/**
	 * Adds 2 points; on a fresh store the "0" default becomes the encoded form of "2".
	 */
	public void addPoint(){
		SharedPreferences sh = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		sh.edit().putString("point", addPoint(sh.getString("point", "0"), 2)).commit();
	}
	public void addPointTen(){
		SharedPreferences sh = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		sh.edit().putString("point", addPoint(sh.getString("point", "0"), 10)).commit();
	}
	public int getPoint(){
		SharedPreferences sh = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		return toPoint(sh.getString("point", "0"));
	}
	/**
	 * 扣除积分，积分不足时不保存
	 * @param p 要扣除的积分
	 * @return 扣除后的积分（可能为负）
	 */
	public int subPoint(int p){
		SharedPreferences sh = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		String sP = sh.getString("point", "0");
		int _p = toPoint(sP);
		
		// With a balance of 5 and p of 8 this returns -3 and leaves the stored balance unchanged,
		// so callers must check for a negative result.
		if(_p-p<0){
			return _p-p;
		}else{
			// At exactly zero, toPointStr stores "0", which the readers treat as the empty value.
			sh.edit().putString("point",toPointStr(_p-p)).commit();
			return _p-p;
		}
	}
	/**
	 * The first marker is the default and means locked; only the exact second marker means
	 * unlocked, and any other stored text also reads as locked.
	 */
	public boolean isBK2Unlock(){
		SharedPreferences sh = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		String code = sh.getString("bk_2_c", "ACD86CFK");
		if("ACD86CFK".equals(code))
			return false;
		else if("CKK93F662".equals(code))
			return true;
		return false;
	}
	public boolean isMMUnlock(){
		SharedPreferences sh = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		String code = sh.getString("mm_bk_c", "ACFE9CFK");
		if("ACFE9CFK".equals(code))
			return false;
		else if("CES6FF662".equals(code))
			return true;
		return false;
	}
	/**
	 * Writes the marker that isMMUnlock accepts; bk2Unlock and style2Unlock do the same for their
	 * own keys.
	 */
	public void mmUnlock(){
		SharedPreferences sh = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		sh.edit().putString("mm_bk_c", "CES6FF662").commit();
	}
	public void bk2Unlock(){
		SharedPreferences sh = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		sh.edit().putString("bk_2_c", "CKK93F662").commit();
	}
	
	public boolean isStyle2UnLock(){
		SharedPreferences sh = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		String code = sh.getString("style_2_c", "CCD233FCE");
		if("CCD233FCE".equals(code))
			return false;
		else if("AF520LLF".equals(code))
			return true;
		return false;
	}
	public void style2Unlock(){
		SharedPreferences sh = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		sh.edit().putString("style_2_c", "AF520LLF").commit();
	}
	/**
	 * "0" is the empty value and is never decoded. Text that does not decode to an integer reads
	 * as 0 here, but addPoint throws NumberFormatException on the same text.
	 */
	private int toPoint(String pointStr){
		if("0".equals(pointStr))
			return 0;
		else{
			byte[]b = Base64.decode(pointStr);
			String point = new String(b);
			try{
				return Integer.parseInt(point);
			}catch(Exception ex){
				
			}
		}
		return 0;
	}
	/**
	 * Each call decodes the stored text, adds, and re-encodes the sum, so addPoint on "0" with 10
	 * gives the encoded "10". It throws NumberFormatException on stored text that toPoint silently
	 * reads as 0.
	 */
	private String addPoint(String pointStr,int add_point){
		if("0".equals(pointStr))
		{
			return Base64.encodeToString((""+add_point).getBytes(),false);
		}
		else{
			byte[]b = Base64.decode(pointStr);
			String point = new String(b);
			int i_point = Integer.parseInt(point);
			i_point+=add_point;
			return Base64.encodeToString((""+i_point).getBytes(),false);
		}
	}
	
	/**
	 * Zero and negative values are both stored as "0"; subPoint never passes a negative value
	 * because it returns before saving one.
	 */
	private String toPointStr(int point){
		if(point == 0)
			return "0";
		else if(point<0)
			return "0";
		else{
			return Base64.encodeToString((""+point).getBytes(),false);
		}
	}
	/**
	 * 获取对应位图
	 * @param styleEnum 0 头部，1 表情，2 应用，3 灯光，4 背景
	 * @param isLight 灯光类型时为true则取亮灯图片
	 * @return 位图
	 * @throws IOException 
	 */
	public Bitmap getBitmap(int styleEnum,boolean isLight) throws IOException{
		SharedPreferences sf = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		switch (styleEnum) {
		case StyleEnum.Head_Ornaments:
			String file = sf.getString("current_head_bit", "imgs/main_null.PNG");
			return BitmapFactory.decodeStream(context.getAssets().open(file));
		case StyleEnum.Expression:
			file = sf.getString("current_exp_bit", "imgs/main_null.PNG");
			return BitmapFactory.decodeStream(context.getAssets().open(file));
		case StyleEnum.Appearance:
			file = sf.getString("current_app_bit", "imgs/main_null.PNG");
			return BitmapFactory.decodeStream(context.getAssets().open(file));
		case StyleEnum.Light:
			file = sf.getString("current_light_bit", "imgs/main_light_1_1.PNG");
			// For the light in its lit state, "_1." becomes "_2.", so the default
			// "imgs/main_light_1_1.PNG" loads "imgs/main_light_1_2.PNG"; saved light paths must
			// end in "_1." for this swap to happen.
			if(isLight)
				file = file.replaceAll("_1\\.", "_2\\.");
			return BitmapFactory.decodeStream(context.getAssets().open(file));
		case StyleEnum.Background:
			file = sf.getString("current_bk_bit", "imgs/main_bk_default.PNG");
			return BitmapFactory.decodeStream(context.getAssets().open(file));
		}
		// Reached only when styleEnum matches none of the five cases, since every case returns.
		throw new RuntimeException("out of enum types! class:"+ShareFile.class.getName());
	}
	
	public int getLightAnime(){
		SharedPreferences sf = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		String file = sf.getString("current_light_bit", "imgs/main_light_1_1.PNG");
		
		// Takes the single character right after the "imgs/main_light_" prefix, so the default
		// path yields "1". A stored path without that prefix can throw
		// StringIndexOutOfBoundsException here, or NumberFormatException below if the character is
		// not a digit.
		String idx = file.substring("imgs/main_light_".length(), "imgs/main_light_".length()+1);
		
		int res;
		switch(Integer.parseInt(idx)){
		case 1:
			res = R.anim.anime_light_1;break;
		case 2:
			res = R.anim.anime_light_2;break;
		case 3:
			res = R.anim.anime_light_3;break;
		case 4:
			res = R.anim.anime_light_4;break;
		// Digits outside 1 to 4 fall back to the first animation.
		default:
			res = R.anim.anime_light_1;break;
		}
		return res;
	}
	/**
	 * 保存路径
	 * @param styleEnum
	 * @param path
	 */
	public void save(int styleEnum,String path){
		// Writes the applied path for one category; getBitmap reads the same key, and
		// getLightAnime also reads the light key.
		SharedPreferences sf = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		switch (styleEnum) {
		case StyleEnum.Head_Ornaments:
			sf.edit().putString("current_head_bit", path).commit();
			break;
		case StyleEnum.Expression:
			sf.edit().putString("current_exp_bit", path).commit();
			break;
		case StyleEnum.Appearance:
			sf.edit().putString("current_app_bit", path).commit();
			break;
		case StyleEnum.Light:
			sf.edit().putString("current_light_bit", path).commit();
			break;
		case StyleEnum.Background:
			sf.edit().putString("current_bk_bit", path).commit();
			break;
		default:
			throw new RuntimeException("out of enum types! class:"+ShareFile.class.getName());
		}
	}
	

	/**
	 * 获取对应位图
	 * @param styleEnum
	 * @return demo位图
	 * @throws IOException 
	 */
	public Bitmap getDemoBitmap(int styleEnum) throws IOException{
		// Reads separate demo keys, so a preview never changes the applied image returned by
		// getBitmap.
		SharedPreferences sf = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		switch (styleEnum) {
		case StyleEnum.Head_Ornaments:
			String file = sf.getString("current_demo_head_bit", "imgs/main_null.PNG");
			return BitmapFactory.decodeStream(context.getAssets().open(file));
		case StyleEnum.Expression:
			file = sf.getString("current_demo_exp_bit", "imgs/main_null.PNG");
			return BitmapFactory.decodeStream(context.getAssets().open(file));
		case StyleEnum.Appearance:
			file = sf.getString("current_demo_app_bit", "imgs/main_null.PNG");
			return BitmapFactory.decodeStream(context.getAssets().open(file));
		case StyleEnum.Light:
			// Unlike getBitmap, the light demo has no lit variant and no "_1." swap.
			file = sf.getString("current_demo_light_bit", "imgs/demo_light_1.PNG");
			return BitmapFactory.decodeStream(context.getAssets().open(file));
		case StyleEnum.Background:
			file = sf.getString("current_demo_bk_bit", "imgs/demo_bk_default.PNG");
			return BitmapFactory.decodeStream(context.getAssets().open(file));
		}
		throw new RuntimeException("out of enum types! class:"+ShareFile.class.getName());
	}
	/**
	 * 保存当前的demo
	 * @param styleEnum
	 * @param path
	 */
	public void saveDemo(int styleEnum,String path){
		SharedPreferences sf = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		switch (styleEnum) {
		case StyleEnum.Head_Ornaments:
			sf.edit().putString("current_demo_head_bit", path).commit();
			break;
		case StyleEnum.Expression:
			sf.edit().putString("current_demo_exp_bit", path).commit();
			break;
		case StyleEnum.Appearance:
			sf.edit().putString("current_demo_app_bit", path).commit();
			break;
		case StyleEnum.Light:
			sf.edit().putString("current_demo_light_bit", path).commit();
			break;
		case StyleEnum.Background:
			sf.edit().putString("current_demo_bk_bit", path).commit();
			break;
		default:
			throw new RuntimeException("out of enum types! class:"+ShareFile.class.getName());
		}
	}

	public boolean isGetPointToday() {
		SharedPreferences sf = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -1);
		// When "dd" is missing the fallback is this time yesterday, so the first call on a new
		// install reports a new day.
		long timeinMillis = sf.getLong("dd", c.getTimeInMillis());
		c.setTimeInMillis(timeinMillis);
		
		boolean isdue;
		//是否已到新的一天
		if(Calendar.getInstance().get(Calendar.YEAR) < c.get(Calendar.YEAR)){
			isdue =  false;
		}else if(Calendar.getInstance().get(Calendar.YEAR) > c.get(Calendar.YEAR)){
			isdue = true;
		}else{
			if(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) > c.get(Calendar.DAY_OF_YEAR)){
				isdue = true;
			}else{
				isdue = false;
			}
		}
		// The stamp is overwritten on every call, so a second call on the same day returns false;
		// callers must call this once and act on the result.
		sf.edit().putLong("dd", Calendar.getInstance().getTimeInMillis()).commit();
		return isdue;
	}
	
	
}
