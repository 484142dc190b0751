/*
 * Builds a two-level EPG list for one channel in the constructor. It parses each programme's start
 * and end, sorts by start, and groups consecutive programmes into days by the localized date of
 * their start. days and programmes are parallel lists: entry i of one matches entry i of the
 * other. A programme that runs past midnight stays under the day it starts.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.tv.core.data.EpgStore;

import com.max497.xtreme.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

// The EPG of a channel: one group a day (date heading), its programmes (start - end, title) under it.
// With the EPG off only the days are shown.
public class EpgAdapter extends BaseExpandableListAdapter {
	public ExpandableListView listView;
	public boolean epgEnabled;
	public int chid;
	public List<String> days = new ArrayList<>();
	// per day: {"HH:mm - HH:mm", title}
	public List<List<String[]>> programmes = new ArrayList<>();

	/**
	 * Throws ParseException when a start or end doesn't match the pattern; no adapter is created
	 * then.
	 */
	public EpgAdapter(List<EpgStore.Programme> list, ExpandableListView listView, boolean epgEnabled, int chid) throws ParseException {
		this.listView = listView;
		this.epgEnabled = epgEnabled;
		this.chid = chid;
		// Locale.US fixes how the pattern's digits are parsed and printed. Both formats use the
		// device's default time zone.
		SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
		// Day headings use the device locale's full date style, so their text depends on the
		// language.
		DateFormat date = DateFormat.getDateInstance(DateFormat.FULL);

		// {start, end, title} in time order
		List<Object[]> rows = new ArrayList<>();
		for (EpgStore.Programme p : list) {
			rows.add(new Object[] {parser.parse(p.start), parser.parse(p.end), p.title});
		}
		// List.sort is stable, so two programmes with the same start keep their input order.
		rows.sort((a, b) -> ((Date) a[0]).compareTo((Date) b[0]));

		for (Object[] row : rows) {
			Date start = (Date) row[0];
			String day = date.format(start);
			// A new day starts only when the date text differs from the previous row's, and since
			// rows are sorted each date appears once. Starts at 23:30 and 00:15 give two days,
			// while 20:00 and 21:00 on one date share a day.
			if (days.isEmpty() || !day.equals(days.get(days.size() - 1))) {
				days.add(day);
				programmes.add(new ArrayList<>());
			}
			programmes.get(days.size() - 1).add(new String[] {
					time.format(start) + " - " + time.format((Date) row[1]), (String) row[2]});
		}
	}

	@Override
	public int getGroupCount() {
		return days.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// With the EPG off, every day reports no children, so expanding a day shows nothing even
		// though its programmes were built.
		return epgEnabled ? programmes.get(groupPosition).size() : 0;
	}

	@Override
	public String getGroup(int groupPosition) {
		return days.get(groupPosition);
	}

	@Override
	public String[] getChild(int groupPosition, int childPosition) {
		return programmes.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are not stable when the data changes.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled convertView is reused, and its text is set again on every call.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.epg_day_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.epg_day)).setText(getGroup(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.epg_programme_item, parent, false);
		}
		String[] programme = getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.epg_time)).setText(programme[0]);
		((TextView) convertView.findViewById(R.id.epg_title)).setText(programme[1]);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
