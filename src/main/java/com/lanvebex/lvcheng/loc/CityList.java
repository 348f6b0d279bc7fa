/*
 * Shows a list of cities read from a bundled SQLite database, with group headers, a side letter
 * bar that jumps to a group, and an auto-complete search box. onCreate copies the database file
 * into place, opens it, loads every T_city row ordered by CityName and hands the list to
 * CityListAdapter. That adapter also fills the shared letterIndex and letterLabels that the letter
 * bar reads. Each edit of the search box runs a prefix query and feeds the cursor to
 * CourseNameAdapter for the drop-down. Picking a city from either list goes through selectCity,
 * which stores the name in the application object and sends a city request to the server.
 */
package com.lanvebex.lvcheng.loc;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.CursorAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.application.MyApplication;
import com.lanvebex.lvcheng.db.CityDatabase;
import com.lanvebex.lvcheng.ticket.ApiUrls;
import com.lanvebex.lvcheng.ticket.ServerRequest;
import com.lanvebex.lvcheng.ui.BaseActivity;
import com.lanvebex.lvcheng.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CityList extends BaseActivity implements TextWatcher {
    private SQLiteDatabase database;
    private ListView listView;
    private MyLetterListView letterListView;
    /**
     * Maps each group key (the CityInfo letter) to the list position of that group's first item.
     * Every CityListAdapter constructor replaces it.
     */
    private HashMap<String, Integer> letterIndex;
    /**
     * Sized to the current list, it holds the group key only at positions where a group starts and
     * null elsewhere, so it is indexed with positions taken from letterIndex.
     */
    private String[] letterLabels;
    private BaseAdapter adapter;
    /**
     * The handler and the task together hide the overlay 1.5 seconds after the last letter touch.
     */
    Handler handler;
    HideOverlayTask hideOverlayTask;
    TextView overlayView;
    AutoCompleteTextView searchInput;// 搜索输入框
    ArrayList<CityInfo> cities;
    private Button button;

    /**
     * Binds the auto-complete rows from a T_city cursor, showing the AllNameSort column in each
     * row.
     */
    public class CourseNameAdapter extends CursorAdapter {
        private LayoutInflater inflater;

        public CourseNameAdapter(Context context, Cursor c, boolean autoRequery) {
            super(context, c, autoRequery);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public CharSequence convertToString(Cursor cursor) {
            if (cursor == null)
                return "";
            return cursor.getString(cursor.getColumnIndex("AllNameSort"));
        }

        private void setItemText(View view, Cursor cursor) {
            TextView text = (TextView) view;
            String name = cursor.getString(cursor.getColumnIndex("AllNameSort"));
            text.setText(name);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            setItemText(view, cursor);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // The text is set here as well as in bindView, so a freshly inflated row already shows
            // its name.
            View view = inflater.inflate(R.layout.dialog_item, null);
            setItemText(view, cursor);
            return view;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list);
        button = (Button) findViewById(R.id.btn);
        searchInput = (AutoCompleteTextView) findViewById(R.id.et);
        // A threshold of 1 lets suggestions appear after a single typed character.
        searchInput.setThreshold(1);
        searchInput.addTextChangedListener(this);
        searchInput.setOnItemClickListener(new AutoCompleteItemClickListener());

        TextView tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        tv_title_text.setText("城市选择");
        findViewById(R.id.return_back).setOnClickListener(new BackClickListener(this));

        overlayView = (TextView) findViewById(R.id.overlay);
        button.setOnClickListener(new ButtonClickListener(this));
        listView = (ListView) findViewById(R.id.city_list);
        letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
        // The database file must be copied into CityDatabase.databaseDir before it is opened
        // below. It must also be open before loadCities runs.
        CityDatabase cityDatabase = new CityDatabase(this);
        cityDatabase.createDirectory();
        cityDatabase.copyDatabase();
        String pathName = CityDatabase.databaseDir + "/" + "china_city.db";
        database = SQLiteDatabase.openOrCreateDatabase(pathName, null);
        cities = loadCities();

        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
        // The CityListAdapter built in showCities replaces this map. The letter listener reads
        // whichever map is current.
        letterIndex = new HashMap<String, Integer>();
        // Both are created before the letter bar can post hideOverlayTask.
        handler = new Handler();
        hideOverlayTask = new HideOverlayTask();

        showCities(cities);

        listView.setOnItemClickListener(new CityListItemClickListener());
        listView.setOnScrollListener(new ListScrollListener(this));

    }

    class CityListItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Items in this list are the CityInfo objects held by CityListAdapter, and the name
            // passed on is their AllNameSort value.
            CityInfo city = (CityInfo) listView.getAdapter().getItem(position);
            selectCity(city.getName());
        }
    }

    class AutoCompleteItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The drop-down uses a CursorAdapter, so the clicked item is its cursor. The name
            // comes from AllNameSort and the letter from CityName.
            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
            cursor.moveToPosition(0);
            CityInfo city =
                    new CityInfo(
                            cursor.getString(cursor.getColumnIndex("AllNameSort")),
                            cursor.getString(cursor.getColumnIndex("CityName")));
            selectCity(city.getName());
        }
    }

    /**
     * Runs the same prefix query as afterTextChanged but copies the matching rows into CityInfo
     * objects and closes the cursor before returning.
     */
    private ArrayList<CityInfo> searchCities(String newText) {
        ArrayList<CityInfo> cities = new ArrayList<CityInfo>();
        String mMatchStr = newText;
        String sSQL = "";
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]+");
        Matcher m = p.matcher(mMatchStr);
        if (m.find() && m.group(0).equals(mMatchStr)) {
            sSQL = "SELECT * FROM T_city WHERE AllNameSort LIKE ? ORDER BY CityName";
        } else {
            sSQL = "SELECT * FROM T_city WHERE NameSort LIKE ? ORDER BY CityName";
        }
        Cursor cursor = database.rawQuery(sSQL, new String[] {mMatchStr + "%"});
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            CityInfo mCityInfo = new CityInfo();
            mCityInfo.setName(cursor
                    .getString(cursor.getColumnIndex("AllNameSort")));
            mCityInfo.setLetter(cursor.getString(cursor
                    .getColumnIndex("CityName")));
            cities.add(mCityInfo);
        }
        cursor.close();
        return cities;
    }

    /**
     * Reads all rows in CityName order, so rows that share a CityName value sit next to each
     * other. The grouping in CityListAdapter compares only neighbours and needs that order.
     */
    private ArrayList<CityInfo> loadCities() {
        ArrayList<CityInfo> cities = new ArrayList<CityInfo>();
        String sSQL = "SELECT * FROM T_city ORDER BY CityName";
        Cursor cursor = database.rawQuery(sSQL, null);
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            CityInfo mCityInfo = new CityInfo();
            mCityInfo.setName(cursor
                    .getString(cursor.getColumnIndex("AllNameSort")));
            mCityInfo.setLetter(cursor.getString(cursor
                    .getColumnIndex("CityName")));
            cities.add(mCityInfo);
        }
        cursor.close();
        return cities;
    }

    @Override
    public void onDestroy() {
        // The database is closed before the activity is torn down, so no query may run after this.
        database.close();
        super.onDestroy();
    }

    /**
     * Besides serving items, the constructor rebuilds the group tables. For letters [A, A, B] it
     * gives letterIndex {A=0, B=2} and letterLabels [A, null, B].
     */
    private class CityListAdapter extends BaseAdapter {
        private List<CityInfo> items;
        private LayoutInflater inflater;

        public CityListAdapter(Context context, List<CityInfo> mcities) {
            inflater = LayoutInflater.from(context);
            this.items = mcities;
            letterIndex = new HashMap<String, Integer>();
            letterLabels = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                String currentStr = items.get(i).getLetter();
                // Position 0 is compared with a single space, so the first item starts a group
                // unless its letter is exactly a space.
                String previewStr = (i - 1) >= 0 ? items.get(i - 1).getLetter() : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = items.get(i).getLetter();
                    letterIndex.put(name, i);
                    letterLabels[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item, null);
                holder = new ViewHolder();
                holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(items.get(position).getName());
            String currentStr = items.get(position).getLetter();
            // Uses the same neighbour rule as the constructor, so the visible headers sit at the
            // positions stored in letterIndex.
            String previewStr = (position - 1) >= 0 ? items.get(position - 1).getLetter() : " ";
            if (!previewStr.equals(currentStr)) {
                holder.alphaView.setVisibility(View.VISIBLE);
                holder.alphaView.setText(currentStr);
            } else {
                holder.alphaView.setVisibility(View.GONE);
            }

            return convertView;
        }

        private class ViewHolder {
            TextView alphaView;
            TextView nameView;
        }
    }

    /**
     * Captures the old city before it is overwritten, so the callback gets the value that was
     * stored before.
     */
    private void selectCity(String city) {
        String previousCity = MyApplication.getInstance().city;
        // An empty name leaves the stored city unchanged, but the request below is still sent.
        if (!StringUtils.isEmpty(city)) {
            MyApplication.getInstance().city = city;
            // String.replace removes every occurrence of the character, not only the suffix. For
            // example, "北京市" becomes "北京".
            if (MyApplication.getInstance().city.endsWith("市")) {
                MyApplication.getInstance().city = MyApplication.getInstance().city.replace("市", "");
            }
        }

        int type = MyApplication.getInstance().cityType;
        // The callback is given this activity, the current cityType and the previous city.
        ServerRequest.send(MyApplication.getInstance(), ApiUrls.CITY_URL, new CitySelectCallback(this, type, previousCity));

    }

    private void showCities(List<CityInfo> mcities) {
        // A null list leaves the list view with its current adapter.
        if (mcities != null) {

            adapter = new CityListAdapter(this, mcities);

            listView.setAdapter(adapter);
        }
    }

    private class LetterTouchListener implements MyLetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            // Letters with no group in the current list are ignored.
            if (letterIndex.get(s) != null) {
                int position = letterIndex.get(s);
                listView.setSelection(position);
                overlayView.setText(letterLabels[position]);
                overlayView.setVisibility(View.VISIBLE);
                // Removing the pending task before posting it again keeps the overlay visible
                // until 1500 ms after the most recent touch.
                handler.removeCallbacks(hideOverlayTask);
                handler.postDelayed(hideOverlayTask, 1500);
            }
        }
    }

    /**
     * Replaces overlayView with a separate translucent window that cannot take focus or touches.
     * The window starts invisible and is added through WindowManager.
     */
    private void showOverlay() {
        overlayView = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        overlayView.setVisibility(View.INVISIBLE);
        int width =
                LayoutParams.WRAP_CONTENT;
        int height =
                LayoutParams.WRAP_CONTENT;
        int type = LayoutParams.TYPE_APPLICATION;
        int flags =
                LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE;
        int format = PixelFormat.TRANSLUCENT;
        LayoutParams lp = new LayoutParams(width, height, type, flags, format);
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayView, lp);
    }

    class HideOverlayTask implements Runnable {
        private HideOverlayTask() {
        }

        @Override
        public void run() {
            // Runs on the handler's thread after the delay set in LetterTouchListener.
            overlayView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty input does nothing, so the previous drop-down adapter stays in place.
        String newText = s.toString();
        if (newText != null && newText.length() > 0) {
            String mMatchStr = newText;
            String sSQL = "";
            Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]+");
            Matcher m = p.matcher(mMatchStr);
            // The input counts as Chinese only when the first run of characters in U+4E00..U+9FA5
            // is the whole string. "北京" searches AllNameSort, while "bj" or "北j" searches
            // NameSort.
            if (m.find() && m.group(0).equals(mMatchStr)) {
                sSQL = "SELECT * FROM T_city WHERE AllNameSort LIKE ? ORDER BY CityName";
            } else {
                sSQL = "SELECT * FROM T_city WHERE NameSort LIKE ? ORDER BY CityName";
            }
            // Appending "%" makes a prefix match, and the input is passed as a bound argument
            // rather than joined into the SQL. For example, "bj" becomes the pattern "bj%".
            Cursor cursor = database.rawQuery(sSQL, new String[] {mMatchStr + "%"});
            // The cursor is not closed here because the adapter reads rows from it while the
            // drop-down is shown.
            CourseNameAdapter adapter = new CourseNameAdapter(this, cursor, true);
            searchInput.setAdapter(adapter);
            searchInput.showDropDown();
        }

    }

}
