/*
 * Represents one style category: its menu icon path, its integer category code and the list of
 * items shown in the bottom strip when it is selected.
 */
package com.peldarix.apk.doraamonlight.bean;

import java.util.ArrayList;

public class StyleParentBean
{
	private String imgPath;//大类的导航菜单图片
	private String desc;//大类的文字描述
	private ArrayList<StyleItemBean> children;//子节点
	/**
	 * A StyleEnum value, parsed from the Type tag.
	 */
	private int styleEnum;//类别
	public int getStyleEnum()
	{
		return styleEnum;
	}
	public void setStyleEnum(int styleEnum)
	{
		this.styleEnum = styleEnum;
	}
	public String getImgPath()
	{
		return imgPath;
	}
	public void setImgPath(String imgPath)
	{
		this.imgPath = imgPath;
	}
	public String getDesc()
	{
		return desc;
	}
	public void setDesc(String desc)
	{
		this.desc = desc;
	}
	public ArrayList<StyleItemBean> getChildren()
	{
		return children;
	}
	public void setChildren(ArrayList<StyleItemBean> children)
	{
		this.children = children;
	}
	@Override
	public String toString()
	{
		return "StyleParentBean [imgPath=" + imgPath + ", desc=" + desc
				+ ", children=" + children + ", styleEnum=" + styleEnum + "]";
	}
	
	
}
