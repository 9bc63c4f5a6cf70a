/*
 * Holds one selectable style item read from the XML: its main image path, list icon path, preview
 * path and point count.
 */
package com.peldarix.apk.doraamonlight.bean;

public class StyleItemBean
{
	/**
	 * Stored by StyleActivity through ShareFile when the item is picked.
	 */
	private String mainImgPath;// 主图
	private String itemImgPath;// 条目图
	/**
	 * Decoded into the category's preview image when the item is picked, and also saved for reuse
	 * on the next launch.
	 */
	private String demoImgPath;// 用于演示图片
	private String desc;// 条目描述
	private int point;//需要的点数

	public int getPoint()
	{
		return point;
	}

	public void setPoint(int point)
	{
		this.point = point;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public String getMainImgPath()
	{
		return mainImgPath;
	}

	public void setMainImgPath(String mainImgPath)
	{
		this.mainImgPath = mainImgPath;
	}

	public String getItemImgPath()
	{
		return itemImgPath;
	}

	public void setItemImgPath(String itemImgPath)
	{
		this.itemImgPath = itemImgPath;
	}

	public String getDemoImgPath()
	{
		return demoImgPath;
	}

	public void setDemoImgPath(String demoImgPath)
	{
		this.demoImgPath = demoImgPath;
	}

	@Override
	public String toString()
	{
		return "StyleItemBean [mainImgPath=" + mainImgPath + ", itemImgPath="
				+ itemImgPath + ", demoImgPath=" + demoImgPath + ", desc="
				+ desc + ", point=" + point + "]";
	}

}
