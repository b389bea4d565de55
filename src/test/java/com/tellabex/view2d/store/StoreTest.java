/*
 * Opens Store against the unpaid billing stub: all 18 catalogue descriptions must be listed, and
 * tapping row 0 must toast the stub's failure code 2.
 */
package com.tellabex.view2d.store;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.tellabex.feiche1059.ydjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@Test
	public void listsEveryItemAndATapPaysThroughTheUnpaidBilling() {
		Store store = Robolectric.buildActivity(Store.class).setup().get();
		ListView items = store.findViewById(R.id.items);

		assertEquals(18, items.getAdapter().getCount());
		assertEquals("流星飞弹，追踪索敌！", items.getAdapter().getItem(0));

		// A null view still runs the listener with position 0, which pays for the first key.
		items.performItemClick(null, 0, 0);

		assertEquals("购买失败！(2)", ShadowToast.getTextOfLatestToast());
	}
}
