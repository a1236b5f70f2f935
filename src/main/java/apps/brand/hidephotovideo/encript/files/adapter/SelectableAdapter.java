/*
 * Base for two-part lists in which a folders list is shown first and a files list after it, either
 * of which may be null. All rows share one layout and one ViewHolder. getView inflates and caches
 * a row's views once and leaves binding to subclasses, which fill folders and files through
 * setData. Only the files list takes part in select-all, selected-item collection and the
 * select-all callback. A SelectionState is created on the first setPosition and cleared along with
 * the lists by clear.
 */
package apps.brand.hidephotovideo.encript.files.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import apps.brand.hidephotovideo.R;

import com.gc.materialdesign.views.CheckBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SelectableAdapter extends BaseAdapter {
	protected List<?> folders;
	protected LayoutInflater inflater;

	protected List<?> files;
	protected Context context;
	protected AdapterCallback listener;

	class ViewHolder {
		ImageView icon;
		TextView title;
		TextView detail;
		CheckBox checkBox;
		View container;
	}

	public interface Selectable {
		void setSelected(boolean selected);

		boolean isSelected();
	}

	public interface AdapterCallback {
		void onItemClicked(Object object);

		void onItemSelected(Selectable file);

		void onSelectAllChanged(boolean selected);
	}

	/**
	 * Until setPosition runs, the getters report -1 for both fields; savedPosition starts at -1
	 * when the state is created.
	 */
	class SelectionState {
		public int position;
		public int savedPosition;

		SelectionState() {
		}
	}

	private SelectionState selection;
	protected boolean selectionMode;

	public SelectableAdapter(Context context, AdapterCallback callback) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.listener = callback;
		// Starting from clear leaves both lists null, so getCount is 0 until setData is called.
		clear();
	}

	public void selectItem(Selectable item) {
		item.setSelected(true);
		notifyDataSetChanged();
	}

	abstract void bindView(View view, int position);

	public void clear() {
		this.folders = null;
		this.files = null;
		this.selection = null;
		this.selectionMode = false;
	}

	@Override
	public int getCount() {
		int i = 0;
		if (this.folders != null) {
			i = 0 + this.folders.size();
		}
		if (this.files != null) {
			i += this.files.size();
		}
		return i;
	}

	@Override
	public Object getItem(int position) {
		// Folders take indexes 0 to folders.size()-1 and files take the rest: with 2 folders and 3
		// files, position 1 returns the second folder and position 4 returns files.get(2).
		if ((this.folders != null) && (this.folders.size() > position)) {
			return this.folders.get(position);
		}
		if(files != null){
			return this.files.get(position - (this.folders != null ? this.folders.size() : 0));
		}
		return null;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getPosition() {
		return this.selection != null ? this.selection.position : -1;
	}

	public int getSavedPosition() {
		return this.selection != null ? this.selection.savedPosition : -1;
	}

	public List<?> getSelectedItems() {
		List selected = new ArrayList();
		// Reads files directly, so calling this before setData or after clear throws
		// NullPointerException.
		Iterator iterator = this.files.iterator();
		while (iterator.hasNext()) {
			Selectable selectable = (Selectable) iterator.next();
			if (selectable.isSelected()) {
				selected.add(selectable);
			}
		}
		return selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_file_hide, null);
			ViewHolder holder = new ViewHolder();
			holder.icon = ((ImageView) convertView
					.findViewById(R.id.img_pre_preview));
			holder.title = ((TextView) convertView
					.findViewById(R.id.pre_preView_txt));
			holder.detail = ((TextView) convertView
					.findViewById(R.id.tv_detail));
			holder.checkBox = ((CheckBox) convertView
					.findViewById(R.id.item_file_checkbox));
			holder.container = convertView
					.findViewById(R.id.file_hide_layout_item);
			convertView.setTag(holder);
		}
		bindView(convertView, position);
		return convertView;
	}

	public boolean hasNoPosition() {
		return (this.selection == null) || (this.selection.position == -1);
	}

	public abstract void setData(List<?> folderRecords, List<?> fileRecords,
			int position);

	protected void setPosition(int position) {
		if (this.selection == null) {
			this.selection = new SelectionState();
			this.selection.savedPosition = -1;
		}
		this.selection.position = position;
	}

	public void setSelectionMode(boolean enabled) {
		this.selectionMode = enabled;
		// Switching mode in either direction clears every file's flag and reports false to
		// onSelectAllChanged before the redraw.
		setAllSelected(false);
		notifyDataSetChanged();
	}

	public void setAllSelected(boolean selected) {
		if (this.files != null) {
			Iterator<?> iterator = this.files.iterator();
			while (iterator.hasNext()) {
				Selectable item = (Selectable) iterator.next();
				item.setSelected(selected);
			}
		}
		this.listener.onSelectAllChanged(selected);
		notifyDataSetChanged();
	}

	protected void updateSelectAll() {
		// Reports true as soon as one file is selected, so the flag means at least one rather than
		// all; files must be non-null here.
		Iterator<?> iterator = this.files.iterator();
		while (iterator.hasNext()) {
			Selectable item = (Selectable) iterator.next();
			if (item.isSelected()) {
				this.listener.onSelectAllChanged(true);
				return;
			}
		}
		this.listener.onSelectAllChanged(false);
	}

	protected void vibrate(Context context) {
		Vibrator vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for 100 milliseconds; the subclasses call this on a long press before reporting
		// the item.
		vibrator.vibrate(100L);
	}
}
