/*
 * Shows every pay item as a list row and pays for the tapped one through this screen's own
 * Fee_GameBase. onCreate reads the type keys from the pay_items array and fills the list with each
 * item's desc. It keeps the keys so that a row position maps back to its key for pay. One
 * payResult toasts the outcome of every tap. back finishes the screen, while store and next do
 * nothing.
 */
package com.tellabex.view2d.store;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.tellabex.feiche1059.ydjd.R;
import com.tellabex.main.BaseActivity;
import com.tellabex.thridparty.Fee;
import com.tellabex.thridparty.Fee_GameBase;
import com.tellabex.thridparty.PayResult;

public class Store extends BaseActivity {

	private Fee fee;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_activity);
		fee = new Fee_GameBase(this);

		final String[] types = getResources().getStringArray(R.array.pay_items);
		String[] descs = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			// Each key in pay_items must be in the catalogue, or a null item throws here before
			// the list appears.
			descs[i] = fee.getPayItem(types[i]).desc;
		}
		ListView items = findViewById(R.id.items);
		items.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, descs));
		items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// No game runs behind the store, so there is nothing to pause.
				fee.pay(types[position], false, payResult);
			}
		});
	}

	private final PayResult payResult = new PayResult() {
		@Override
		public void paySuccess() {
			Toast.makeText(Store.this, "购买成功！", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void payFail(Context context, int code) {
			Toast.makeText(context, "购买失败！(" + code + ")", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	public void back(View v) {
		finish();
	}

	@Override
	public void store(View v) {
	}

	@Override
	public void next(View v) {
	}
}
