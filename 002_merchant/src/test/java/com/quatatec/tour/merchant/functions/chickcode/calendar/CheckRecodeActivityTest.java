/*
 * Checks the destroyed-code record screen of shop 202. It lists the codes destroyed on a picked
 * day, newest first and five to a page, with a total line, a footer that loads the next page and a
 * pull that reloads the first. The screen is reached through the check screen's record button, so
 * it gets the intent the app builds.
 */
package com.quatatec.tour.merchant.functions.chickcode.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quatatec.tour.merchant.R;
import com.quatatec.tour.merchant.ServerTestBase;
import com.quatatec.tour.merchant.functions.chickcode.CheckCodeResultActivity;
import com.quatatec.tour.merchant.views.PullRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class CheckRecodeActivityTest extends ServerTestBase {

	private CheckRecodeActivity open() {
		login("102", "202", "13800000002");
		CheckCodeResultActivity from = Robolectric.buildActivity(CheckCodeResultActivity.class).setup().get();
		from.findViewById(R.id.check_recode).performClick();
		Intent i = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(CheckRecodeActivity.class, i).setup().get();
	}

	/** The codes of the rows the list shows. */
	private static List<String> codes(ListView list) {
		List<String> out = new ArrayList<String>();
		// A list with no adapter yet has shown nothing.
		if (list.getAdapter() == null)
			return out;
		// The list wraps its row adapter with header and footer views. The rows are therefore
		// counted and built from the wrapped adapter.
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++)
			out.add(((TextView) adapter.getWrappedAdapter().getView(i, null, list)
					.findViewById(R.id.check_history_code)).getText().toString());
		return out;
	}

	private static void pick(CheckRecodeActivity a, LocalDate day) {
		a.findViewById(R.id.check_date).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so the LocalDate month is lowered by one.
		d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void codesDestroyedOnTheChosenDayPagedByPullUp() {
		CheckRecodeActivity a = open();
		TextView total = (TextView) a.findViewById(R.id.total);
		ListView list = (ListView) a.findViewById(R.id.calendar_listView);
		// Today has one destroyed code for this shop, shown as the only row.
		waitUntil(() -> total.getText().toString().equals("合计验码：1张"));
		assertEquals(List.of("8800123402"), codes(list));

		LocalDate yesterday = LocalDate.now().minusDays(1);
		pick(a, yesterday);
		waitUntil(() -> total.getText().toString().equals("合计验码：6张"));
		assertEquals(yesterday.toString(), ((EditText) a.findViewById(R.id.start_date_content)).getText().toString());
		// Yesterday has six codes, but the first page holds five, newest code first.
		assertEquals(List.of("8800123415", "8800123414", "8800123413", "8800123412", "8800123411"), codes(list));

		View footer = a.findViewById(R.id.pull_refresh_footer_content);
		footer.performClick();
		waitUntil(() -> codes(list).size() > 5);
		// The footer appends the sixth code as a second page below the first five.
		assertEquals(List.of("8800123415", "8800123414", "8800123413", "8800123412", "8800123411", "8800123410"),
				codes(list));
		// a pull after paging loads the first page again
		((PullRefreshListView) list).startRefresh();
		// The pull drops the second page and shows only the first five rows again.
		waitUntil(() -> codes(list).size() == 5);
	}

	@Test
	public void pagingStopsAtTheLastPageAndAnEmptyDaySaysSo() {
		CheckRecodeActivity a = open();
		TextView total = (TextView) a.findViewById(R.id.total);
		ListView list = (ListView) a.findViewById(R.id.calendar_listView);
		View footer = a.findViewById(R.id.pull_refresh_footer_content);
		waitUntil(() -> total.getText().toString().equals("合计验码：1张"));
		footer.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// With every row already shown, the footer finds no more, shows a toast saying so and
		// hides itself. The rows stay as they were.
		assertEquals("没有更多的信息了", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, footer.getVisibility());
		assertEquals(List.of("8800123402"), codes(list));
		// another day pages again
		pick(a, LocalDate.now().minusDays(1));
		waitUntil(() -> total.getText().toString().equals("合计验码：6张"));
		// Picking another day brings the footer back for the new list.
		assertEquals(View.VISIBLE, footer.getVisibility());
		footer.performClick();
		waitUntil(() -> codes(list).size() == 6);

		LocalDate empty = LocalDate.now().minusDays(2);
		pick(a, empty);
		// A day with nothing destroyed says so in the total line and hides the list.
		waitUntil(() -> total.getText().toString().contains("暂无验码记录"));
		assertEquals(View.GONE, list.getVisibility());
		// a page that is not JSON is reported, not a crash
		server.on("bususer", "getCodeRecord", r -> "<html>502 Bad Gateway</html>");
		pick(a, LocalDate.now().minusDays(1));
		// The record call now answers with a page that is not JSON. It must end in the
		// network-failure toast instead of a crash.
		waitUntil(() -> "网络访问失败，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
	}
}
