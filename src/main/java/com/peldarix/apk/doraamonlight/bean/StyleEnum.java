/*
 * Integer codes for the five style categories, also used as positions in the parsed category list.
 */
package com.peldarix.apk.doraamonlight.bean;

public class StyleEnum
{
	public static final int Head_Ornaments = 0;// 头饰
	public static final int Expression = 1;// 表情
	public static final int Appearance = 2;// 外观
	public static final int Light = 3;// 灯光
	public static final int Background = 4;// 背景效果
}
