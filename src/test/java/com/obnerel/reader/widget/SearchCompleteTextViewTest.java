package com.obnerel.reader.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.AutoCompleteTextView;

import com.obnerel.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchCompleteTextViewTest {

	@Test
	public void typingTheStartOffersTheMatchingWords() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SearchCompleteTextView search = new SearchCompleteTextView(activity);
		// The inflater calls this once the view is read from a layout.
		search.onFinishInflate();
		activity.setContentView(search);
		search.setAdapter(new AutoCompleteAdapter(activity, Arrays.asList("红楼梦", "西游记", "红岩", "水浒传")));
		search.setThreshold(1);

		final AutoCompleteTextView text = search.getAutoCompleteTextView();
		text.requestFocus();
		text.setText("红");
		Waits.until(() -> text.getAdapter().getCount() == 2);
		assertEquals("红楼梦", text.getAdapter().getItem(0));
		assertEquals("红岩", text.getAdapter().getItem(1));
	}
}
