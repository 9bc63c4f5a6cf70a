/*
 * Lets the user pick one style item for each of five categories, paying one point per pick. On
 * create it fills the five preview images from saved choices. It then parses the raw style XML
 * through StyleHandler into a list of categories, adds one icon per category to the left strip,
 * and shows the selected category's items in the bottom strip. Tapping an item spends a point
 * through subpoint, and only if that succeeds updates the matching preview and stores the item's
 * paths in ShareFile. Clicking the ad adds points, and the right image opens
 * DoraamonLightActivity.
 */
package com.peldarix.apk.doraamonlight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvelin.AlveLinLayout;
import com.alvelin.AlveLinListener;
import com.peldarix.apk.doraamonlight.bean.StyleEnum;
import com.peldarix.apk.doraamonlight.bean.StyleHandler;
import com.peldarix.apk.doraamonlight.bean.StyleItemBean;
import com.peldarix.apk.doraamonlight.bean.StyleParentBean;
import com.peldarix.apk.doraamonlight.tool.ShareFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 个性化风格主界面
 * 
 */
public class StyleActivity extends Activity implements AlveLinListener
{
	private LinearLayout llLeft;
	private LinearLayout llBottom;
	/**
	 * Replaced by the parsed list in loadBean; a category's value from StyleEnum is also its
	 * position here, so menus must appear in the XML in code order.
	 */
	private ArrayList<StyleParentBean> datas = new ArrayList<StyleParentBean>();
	private ImageView ivHead;// 头饰
	private ImageView ivExp;// 表情
	private ImageView ivApp;// 外观
	private ImageView ivLight;// 灯光
	private ImageView ivBackground;// 背景效果
	private ImageView ivRight;// 尝试演示
	private ShareFile sf;
	/**
	 * Category whose items fill the bottom strip; it starts at head ornaments (0), so the first
	 * menu's items show on launch.
	 */
	private int selected_left_index = StyleEnum.Head_Ornaments;
	private AlveLinLayout adLayout;// 广告位
	private TextView tvPoint;//点数
	/**
	 * One Toast is reused, so a new message updates the shown text instead of creating another
	 * instance.
	 */
	private Toast toast;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.demo_new);
		setupView();
	}

	private void setupView()
	{
		try
		{
			llLeft = (LinearLayout) findViewById(R.id.ll_left_list);
			llBottom = (LinearLayout) findViewById(R.id.ll_bottom_list);
			ivHead = (ImageView) findViewById(R.id.iv_head);
			ivExp = (ImageView) findViewById(R.id.iv_exp);
			ivApp = (ImageView) findViewById(R.id.iv_app);
			ivLight = (ImageView) findViewById(R.id.iv_light);
			ivBackground = (ImageView) findViewById(R.id.iv_background);
			ivRight = (ImageView) findViewById(R.id.iv_right);
			adLayout = (AlveLinLayout) findViewById(R.id.alvelin_layout);
			tvPoint = (TextView) findViewById(R.id.tv_point);
			sf=new ShareFile(this);
			// Each preview shows the demo image saved for its category by an earlier pick.
			ivHead.setImageBitmap(sf.getDemoBitmap(StyleEnum.Head_Ornaments));
			ivExp.setImageBitmap(sf.getDemoBitmap(StyleEnum.Expression));
			ivApp.setImageBitmap(sf.getDemoBitmap(StyleEnum.Appearance));
			ivLight.setImageBitmap(sf.getDemoBitmap(StyleEnum.Light));
			ivBackground.setImageBitmap(sf.getDemoBitmap(StyleEnum.Background));
			// Registers this activity so the ad callbacks below, including onClickAd, are called.
			adLayout.setAlveLinListener(this);
			ivRight.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(StyleActivity.this,
							DoraamonLightActivity.class);
					// If DoraamonLightActivity is already in the task, the activities above it are
					// cleared, and this one is finished as well.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
			});
			tvPoint.setText("P: "+sf.getPoint());
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		loadBean();

	}

	/**
	 * 加载数据
	 */
	private void loadBean()
	{
		try
		{
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			StyleHandler myXMLHandler = new StyleHandler();
			xr.setContentHandler(myXMLHandler);
			xr.parse(new InputSource(getResources().openRawResource(R.raw.style)));

			datas = StyleHandler.arr;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			// Weight 1 with fill size makes every category icon share the left strip equally; one
			// params object serves all icons.
			lp.weight = 1;
			lp.setMargins(4, 4, 4, 4);
			for (final StyleParentBean stylePB : datas)
			{
				System.out.println(stylePB.getStyleEnum());
				ImageView iv = new ImageView(StyleActivity.this);
				InputStream in = getAssets().open(stylePB.getImgPath());
				Bitmap bit = BitmapFactory.decodeStream(in);
				in.close();
				iv.setImageBitmap(bit);
				iv.setLayoutParams(lp);
				llLeft.addView(iv);
				iv.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						try
						{
							selected_left_index = stylePB.getStyleEnum();
							selectedLeftStyle(stylePB.getStyleEnum());
						} catch (IOException e)
						{
							e.printStackTrace();
						}
					}
				});
			}
			// Shows the initial category's items once all icons are added.
			selectedLeftStyle(selected_left_index);
		} catch (Exception e)
		{

		}
	}

	/**
	 * 选择左边的点击事件
	 * 
	 * @param index
	 * @throws IOException
	 */
	private void selectedLeftStyle(final int index) throws IOException
	{
		// index is used directly as a list position, e.g. Light (3) reads the fourth parsed menu.
		StyleParentBean pbean = datas.get(index);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		lp.weight = 1;
		lp.setMargins(4, 4, 4, 4);
		// Overrides the 4 px right margin set just above with 5.
		lp.rightMargin=5;
		// Clears the previous category's items so the strip holds only this category.
		llBottom.removeAllViews();
		for (final StyleItemBean bean : pbean.getChildren())
		{
			ImageView iv = new ImageView(StyleActivity.this);
			Bitmap bit = BitmapFactory.decodeStream(getAssets().open(bean.getItemImgPath()));
			iv.setImageBitmap(bit);
			iv.setLayoutParams(lp);
			iv.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						
						// index is the category captured when this strip was built, and it chooses
						// which preview and which storage key the pick updates.
						switch (index)
						{
						case StyleEnum.Head_Ornaments:
							// The preview and saved paths change only if a point was spent.
							if(subpoint()){
								ivHead.setImageBitmap(BitmapFactory.decodeStream(getAssets()
										.open(bean.getDemoImgPath())));
								// Stores the main image path and the preview path under the
								// category key that setupView passes to getDemoBitmap.
								sf.save(StyleEnum.Head_Ornaments, bean.getMainImgPath());
								sf.saveDemo(StyleEnum.Head_Ornaments, bean.getDemoImgPath());
							}
							break;
						case StyleEnum.Expression:
							if(subpoint()){
								ivExp.setImageBitmap(BitmapFactory.decodeStream(getAssets()
										.open(bean.getDemoImgPath())));
								sf.save(StyleEnum.Expression, bean.getMainImgPath());
								sf.saveDemo(StyleEnum.Expression, bean.getDemoImgPath());
							}
							break;
						case StyleEnum.Appearance:
							if(subpoint()){
								ivApp.setImageBitmap(BitmapFactory.decodeStream(getAssets()
										.open(bean.getDemoImgPath())));
								sf.save(StyleEnum.Appearance, bean.getMainImgPath());
								sf.saveDemo(StyleEnum.Appearance, bean.getDemoImgPath());
							}
							break;
						case StyleEnum.Light:
							if(subpoint()){
								ivLight.setImageBitmap(BitmapFactory.decodeStream(getAssets()
										.open(bean.getDemoImgPath())));
								sf.save(StyleEnum.Light, bean.getMainImgPath());
								sf.saveDemo(StyleEnum.Light, bean.getDemoImgPath());
							}
							break;
						case StyleEnum.Background:
							if(subpoint()){
								ivBackground.setImageBitmap(BitmapFactory.decodeStream(getAssets()
										.open(bean.getDemoImgPath())));
								sf.save(StyleEnum.Background, bean.getMainImgPath());
								sf.saveDemo(StyleEnum.Background, bean.getDemoImgPath());
							}
							break;
						}
					} catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			});
			llBottom.addView(iv);
		}
	}
	
	/**
	 * Spends exactly one point when the balance is above zero and refreshes the label, e.g. 3
	 * becomes "P: 2"; at 0 or below it shows the out-of-points toast and returns false, so the
	 * caller saves nothing.
	 */
	private boolean subpoint(){
		boolean ok=true;
		if(sf.getPoint()>0){
			sf.subPoint(1);
			tvPoint.setText("P: "+sf.getPoint());
		}else{
			ok=false;
			showToast("对不起，您的点数不够了,点击广告获取更多点数");
		}
		
		return ok;
	}
	
	private void showToast(String msg){
		if(toast==null){
			toast=Toast.makeText(this, msg, 1000);
		}else{
			toast.setText(msg);
		}
		toast.show();
	}

	@Override
	public void onReceiveAd()
	{
		
	}

	@Override
	public void onRealClickAd()
	{
		
	}

	@Override
	public void onFailedReceiveAd()
	{
	}

	@Override
	public void onCloseAd()
	{
		
	}

	@Override
	public void onCloseMogoDialog()
	{
		
	}

	@Override
	public void onRequestAd()
	{
		
	}

	/**
	 * Each ad click adds points through ShareFile and refreshes the balance label; the other ad
	 * callbacks do nothing.
	 */
	@Override
	public void onClickAd()
	{
		sf.addPoint();
		tvPoint.setText("P: "+sf.getPoint());
	}
}
