/*
 * Shows the sound items as a list of buttons, one per position, and passes each tap to the
 * controller's play method. setDatas supplies the list, and each button's view id is set to its
 * row position so onClick can look the item up again through getItem.
 */
package com.et.sexysounds.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.et.sexysounds.controlers.SexySoundControler;
import com.et.sexysounds.models.SexySoundItemBean;
import com.et.sound_asian.R;

import java.util.ArrayList;

public class SexyAdapter extends BaseAdapter implements OnClickListener
{
	private Context mContext = null;
	private SexySoundControler mControler = null;
	private ArrayList<SexySoundItemBean> mDatas = null;

	public SexyAdapter(Context context,SexySoundControler controler)
	{
		if(context == null)
			throw new IllegalArgumentException("context cant be null!");
		mContext = context;
		mControler = controler;
	}

	@Override
	public int getCount()
	{
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position)
	{
		// No list, or a position outside the list, gives null instead of throwing; with three
		// items, positions 0 to 2 return items and 3 returns null.
		return mDatas == null || position < 0 || position > mDatas.size() - 1 ? null : mDatas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SexySoundItemBean bean = (SexySoundItemBean) getItem(position);
		Button item = null;
		if(bean != null)
		{
			// A recycled button is reused as it is; only a new one gets the background, two-line
			// minimum and centered text.
			if (convertView == null)
			{
				item = new Button(mContext);
				item.setBackgroundResource(R.drawable.item_bg_selector);
				item.setMinLines(2);
				item.setGravity(Gravity.CENTER);
			}
			else
			{
				item = (Button) convertView;
			}
			item.setText(bean.getDisplayName());
			item.postInvalidate();
			// The id is set again on every bind because recycled buttons move between positions,
			// and onClick relies on it to find the item.
			item.setId(position);
			item.setOnClickListener(this);
		}
		return item;
	}

	public void setDatas(ArrayList<SexySoundItemBean> datas)
	{
		mDatas = datas;
	}

	@Override
	public void onClick(View view)
	{
		mControler.play((SexySoundItemBean)getItem(view.getId()));
	}
}
