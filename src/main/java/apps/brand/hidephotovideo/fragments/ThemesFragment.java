/*
 * Shows the list of themes. onCreateView prepares the recycler view and starts LoadThemesTask,
 * whose background step builds the list with ThemeList.createThemes and whose UI-thread step wraps
 * it in a ThemeAdapter. The recycler must be set up before the task starts, because the adapter is
 * attached to it when loading ends.
 */
package apps.brand.hidephotovideo.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.engine.theme.ThemeList;
import apps.brand.hidephotovideo.engine.theme.adapter.Theme;
import apps.brand.hidephotovideo.engine.theme.adapter.ThemeAdapter;

import java.util.List;

public class ThemesFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    private ThemeAdapter adapter;
    /**
     * Written by the background step and read on the UI thread in onThemesLoaded; AsyncTask makes
     * the background writes visible to onPostExecute.
     */
    private List<Theme> themes;


    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = rootView.findViewById(R.id.theme_recyclerview);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Keeps the list out of nested scrolling with any scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_themes, container, false);
        setupRecycler();
        refresh();
        // A new task starts on every view creation; none is kept or cancelled here.
        new LoadThemesTask().execute();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void refresh() {


    }


    class LoadThemesTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadThemes(params);
        }

        @Override
        protected void onPostExecute(Void s) {
            onThemesLoaded(s);
        }


        private Void loadThemes(Void[] params) {
            themes = ThemeList.createThemes();
            return null;
        }


        /**
         * Called from onPostExecute, so it runs on the UI thread; the options menu is turned on
         * only after the themes are shown.
         */
        protected void onThemesLoaded(Void s) {
            super.onPostExecute(s);

            adapter = new ThemeAdapter(getActivity(), themes);
            recyclerView.setAdapter(adapter);
            setHasOptionsMenu(true);


        }
    }
}
