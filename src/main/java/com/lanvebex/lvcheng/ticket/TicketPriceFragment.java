/*
 * Shows one scenery's header and its ticket prices, grouped by ticket in an expandable list.
 * initViews reads the SceneryModel from the host intent, fills the header and calls loadPrices,
 * which sends a GetSceneryPrice request. parsePriceXml appends the reply's policies and notices
 * into that same scenery object. bindPriceGroups then groups the policies by ticketId and binds
 * them to the list. updateTitleAlpha divides lastY by the header image height to fade the title
 * text and switch the button icons.
 */
package com.lanvebex.lvcheng.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.common.utils.ImageOptions;
import com.lanvebex.lvcheng.common.utils.LogUtils;
import com.lanvebex.lvcheng.common.views.ScrollExpandableListView;
import com.lanvebex.lvcheng.common.views.dialog.LoadingDialog;
import com.lanvebex.lvcheng.common.views.pullviews.PullToRefreshLayout;
import com.lanvebex.lvcheng.ticket.adapter.TicketListAdapter;
import com.lanvebex.lvcheng.ticket.model.GetPriceModel;
import com.lanvebex.lvcheng.ticket.model.InfoModel;
import com.lanvebex.lvcheng.ticket.model.Notice;
import com.lanvebex.lvcheng.ticket.model.SceneryModel;
import com.lanvebex.lvcheng.ticket.model.TicketModel;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TicketPriceFragment extends Fragment implements View.OnClickListener {

    SceneryModel scenery;
    ImageView topImage;
    TextView backText;
    ScrollView scrollView;
    ImageView backButton;
    ImageView locationButton;
    ImageView pictureButton;
    private ScrollExpandableListView priceList;
    private LoadingDialog loadingDialog;
    /**
     * updateTitleAlpha divides this by the header image height; onCreateView resets it to 0.
     */
    int lastY = 0;
    /**
     * Maps each ticketId to the first policy seen for that ticket, and its size also numbers the
     * groups.
     */
    HashMap<Integer, TicketModel> ticketMap = new HashMap<Integer, TicketModel>();
    /**
     * Maps each ticketId to every policy carrying that id, in reply order.
     */
    HashMap<Integer, ArrayList<TicketModel>> ticketGroups = new HashMap<Integer, ArrayList<TicketModel>>();
    /**
     * Maps group position to ticketId, so position 0 holds the ticket of the first policy in the
     * reply.
     */
    HashMap<Integer, Integer> positionMap = new HashMap<Integer, Integer>();
    int scrollMessage = 0xff67a8ef;
    Handler scrollHandler = new ScrollStopHandler(this);
    Handler priceHandler = new UpdateHandler(this);
    PullToRefreshLayout.OnRefreshListener refreshListener = new PullRefreshListener(this);
    /**
     * This is the last alpha animated onto backText. Each new animation starts from it, so
     * consecutive fades continue from the current value.
     */
    float alpha = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Asks the query endpoint for this scenery's prices with isAutoShowPrice 1, payType 0 and
     * useCache 0, using the GetSceneryPrice action, and StreamResponseCallback receives the reply.
     * scenery must already be set, and initViews does that just before calling this.
     */
    private void loadPrices() throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        this.showLoading();
        GetPriceModel request = new GetPriceModel();
        request.isAutoShowPrice = 1;
        request.payType = 0;
        request.useCache = 0;
        request.sceneryIds = scenery.sceneryId;
        TicketApi.request(getActivity(), TicketUrls.queryUrl, "GetSceneryPrice", request, new StreamResponseCallback(this));

    }

    /**
     * Reads the price reply with a pull parser. A p element starts a TicketModel, n a Notice and
     * info an InfoModel, and child elements fill whichever object is current. On closing tags, a p
     * goes into scenery.policy, an n into scenery.notice and an info into the current notice's
     * info list. Parse and read errors are printed and end the loop, keeping what was already
     * appended.
     */
    public void parsePriceXml(InputStream is) throws IOException {
        TicketModel ticketModel = null;
        Notice noticeModel = null;
        InfoModel infoModel = null;

        XmlPullParser parser = Xml.newPullParser();

        try {
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                LogUtils.debug("main:" + eventType);
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        LogUtils.debug("start:" + parser.getName());
                        if ("rspType".equals(parser.getName())) {
                            parser.nextText();
                        } else if ("rspDesc".equals(parser.getName())) {
                            parser.nextText();
                        } else if ("rspCode".equals(parser.getName())) {
                            parser.nextText();
                        } else if ("p".equals(parser.getName())) {
                            ticketModel = new TicketModel();
                        }
                        // This is a separate if, so for the same tag the chain below still runs. A
                        // header tag consumed with nextText still reports its name on the end tag,
                        // so it matches nothing further.
                        if ("n".equals(parser.getName())) {
                            noticeModel = new Notice();
                        }
                        if ("info".equals(parser.getName())) {
                            infoModel = new InfoModel();
                        } else if ("policyId".equals(parser.getName())) {
                            // Field tags write into the most recently started TicketModel, so they
                            // rely on an enclosing p having opened one.
                            ticketModel.policyId = Integer.parseInt(parser.nextText());
                        } else if ("policyName".equals(parser.getName())) {
                            ticketModel.policyName = parser.nextText();
                        } else if ("remark".equals(parser.getName())) {
                            ticketModel.remark = parser.nextText();
                        } else if ("price".equals(parser.getName())) {
                            ticketModel.price = parser.nextText();
                        } else if ("tcPrice".equals(parser.getName())) {
                            ticketModel.tcPrice = parser.nextText();
                        } else if ("pMode".equals(parser.getName())) {
                            ticketModel.pMode = Integer.parseInt(parser.nextText());
                        } else if ("gMode".equals(parser.getName())) {
                            ticketModel.gMode = parser.nextText();
                        } else if ("minT".equals(parser.getName())) {
                            ticketModel.minT = Integer.parseInt(parser.nextText());
                        } else if ("maxT".equals(parser.getName())) {
                            ticketModel.maxT = Integer.parseInt(parser.nextText());
                        } else if ("dpPrize".equals(parser.getName())) {
                            ticketModel.dpPrize = parser.nextText();
                        } else if ("orderUrl".equals(parser.getName())) {
                            ticketModel.orderUrl = parser.nextText();
                        } else if ("realName".equals(parser.getName())) {
                            ticketModel.realName = Integer.parseInt(parser.nextText());
                        } else if ("useCard".equals(parser.getName())) {
                            ticketModel.useCard = Integer.parseInt(parser.nextText());
                        } else if ("ticketId".equals(parser.getName())) {
                            ticketModel.ticketId = Integer.parseInt(parser.nextText());
                        } else if ("ticketName".equals(parser.getName())) {
                            ticketModel.ticketName = parser.nextText();
                        } else if ("bDate".equals(parser.getName())) {
                            ticketModel.bDate = parser.nextText();
                        } else if ("eDate".equals(parser.getName())) {
                            ticketModel.eDate = parser.nextText();
                        } else if ("poenDateType".equals(parser.getName())) {
                            ticketModel.openDateType = Integer.parseInt(parser.nextText());
                        } else if ("openDateValue".equals(parser.getName())) {
                            ticketModel.openDateValue = parser.nextText();
                        } else if ("closeDate".equals(parser.getName())) {
                            ticketModel.closeDate = parser.nextText();
                        } else if ("advanceDay".equals(parser.getName())) {
                            ticketModel.advanceDay = Integer.parseInt(parser.nextText());
                        } else if ("timeLimit".equals(parser.getName())) {
                            ticketModel.timeLimit = parser.nextText();
                        } else if ("containItems".equals(parser.getName())) {
                            ticketModel.containItems = parser.nextText();
                        } else if ("timeInterval".equals(parser.getName())) {
                            ticketModel.timeInterval = Integer.parseInt(parser.nextText());
                        } else if ("vertifyTimeLimit".equals(parser.getName())) {
                            ticketModel.vertifyTimeLimit = Integer.parseInt(parser.nextText());
                        } else if ("ticketLimit".equals(parser.getName())) {
                            ticketModel.ticketLimit = Integer.parseInt(parser.nextText());
                        } else if ("verifyType".equals(parser.getName())) {
                            ticketModel.verifyType = parser.nextText();
                        } else if ("isNeedMail".equals(parser.getName())) {
                            ticketModel.isNeedMail = Integer.parseInt(parser.nextText());
                        } else if ("minAge".equals(parser.getName())) {
                            ticketModel.minAge = Integer.parseInt(parser.nextText());
                        } else if ("maxAge".equals(parser.getName())) {
                            ticketModel.maxAge = Integer.parseInt(parser.nextText());
                        } else if ("invoiceInfo".equals(parser.getName())) {
                            ticketModel.invoiceInfo = parser.nextText();
                        } else if ("refundRule".equals(parser.getName())) {
                            ticketModel.refundRule = parser.nextText();
                        } else if ("day".equals(parser.getName())) {
                            ticketModel.day = Integer.parseInt(parser.nextText());
                        } else if ("time".equals(parser.getName())) {
                            ticketModel.time = parser.nextText();
                        } else if ("nType".equals(parser.getName())) {
                            // Notice and info fields likewise fill the latest Notice or InfoModel
                            // started above.
                            noticeModel.nType = Integer.parseInt(parser.nextText());
                        } else if ("nTypeName".equals(parser.getName())) {
                            noticeModel.nTypeName = parser.nextText();
                        } else if ("nId".equals(parser.getName())) {
                            infoModel.nId = Integer.parseInt(parser.nextText());
                        } else if ("nName".equals(parser.getName())) {
                            infoModel.nName = parser.nextText();
                        } else if ("nContent".equals(parser.getName())) {
                            infoModel.nContent = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        LogUtils.debug(parser.getName());
                        if ("p".equals(parser.getName())) {
                            // The policy is appended to the scenery passed in through the intent,
                            // so scenery.policy accumulates across parses of the same object.
                            scenery.policy.add(ticketModel);
                        }
                        if ("n".equals(parser.getName())) {
                            scenery.notice.add(noticeModel);
                        }
                        if ("info".equals(parser.getName())) {
                            // Attaches to the Notice most recently opened by an n tag.
                            noticeModel.info.add(infoModel);
                        }
                        break;
                }
                // After nextText the parser rests on the field's end tag, and next moves past it,
                // so the END_TAG branch only sees container tags.
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            System.out.println(e);
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(e);
        }
    }

    /**
     * Groups scenery.policy by ticketId in reply order. The first policy of a new ticket becomes
     * that group's header in ticketMap and takes the next position in positionMap; every policy,
     * the first included, goes into ticketGroups. Example: ticket ids 7, 9, 7 give positionMap
     * {0:7, 1:9}, ticketMap holding the first 7 and the 9, and ticketGroups {7:[first, third],
     * 9:[second]}.
     */
    final void bindPriceGroups() {
        for (int i = 0; i < scenery.policy.size(); i++) {
            if (ticketMap.get(scenery.policy.get(i).ticketId) == null) {
                // ticketMap.size() is read before the put, so it equals the new group's zero-based
                // position.
                positionMap.put(ticketMap.size(), scenery.policy.get(i).ticketId);
                ticketMap.put(scenery.policy.get(i).ticketId, scenery.policy.get(i));
                ArrayList<TicketModel> list = new ArrayList<TicketModel>();
                list.add(scenery.policy.get(i));
                ticketGroups.put(scenery.policy.get(i).ticketId, list);
            } else {
                ticketGroups.get(scenery.policy.get(i).ticketId).add(scenery.policy.get(i));
            }
        }
        TicketListAdapter adapter = new TicketListAdapter(getActivity(), ticketMap, ticketGroups, positionMap, scenery.sceneryId);
        priceList.setAdapter(adapter);
        // Group 0 is expanded only when at least one ticket exists, since an empty adapter has no
        // group to open.
        if (ticketMap != null && ticketMap.size() != 0)
            priceList.expandGroup(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myview, container, false);
        priceList = (ScrollExpandableListView) view.findViewById(R.id.el_ticket_list);
        scrollView = (ScrollView) view.findViewById(R.id.sv_list);
        backText = (TextView) view.findViewById(R.id.tv_back);
        backButton = (ImageView) view.findViewById(R.id.btn_back);
        locationButton = (ImageView) view.findViewById(R.id.btn_location);
        pictureButton = (ImageView) view.findViewById(R.id.btn_picture);

        backButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        pictureButton.setOnClickListener(this);
        priceList.setOnGroupCollapseListener(new ListCollapseListener(this));
        scrollView.setOnTouchListener(new TouchScrollListener(this));
        // initViews also starts the price request, so loading begins as soon as the view is built.
        initViews(view);
        // Fades backText from the previous alpha to 0 over 100 ms, so a new view starts with the
        // title hidden, and alpha and lastY are reset to match that state.
        ObjectAnimator oa = ObjectAnimator.ofFloat(backText, "alpha", alpha, 0);
        alpha = 0;
        lastY = 0;
        oa.setDuration(100);
        oa.start();
        return view;
    }

    /**
     * The host intent must carry the scenery under "model"; the BaseUrl extra is read only for
     * image paths without http.
     */
    protected void initViews(View view) {
        Bundle extra = this.getActivity().getIntent().getExtras();
        scenery = (SceneryModel) (extra.getSerializable("model"));
        //head view imageview
        topImage = (ImageView) view.findViewById(R.id.iv_top_image);
        // Paths containing http are used as they are, and others are prefixed with the BaseUrl
        // extra. Example: a path /img/a.jpg becomes the BaseUrl value followed by /img/a.jpg.
        String imageUrl = scenery.imgPath != null && scenery.imgPath.contains("http")
                ? scenery.imgPath : extra.getString("BaseUrl") + scenery.imgPath;
        ImageLoader.getInstance().displayImage(imageUrl, topImage, ImageOptions.defaultOptions());
        TextView locationText = (TextView) view.findViewById(R.id.tv_location);
        TextView gradeText = (TextView) view.findViewById(R.id.tv_grade);
        locationText.setText(scenery.sceneryName);
        gradeText.setText("国家" + scenery.gradeId + "级景点");
        locationText.setOnClickListener(new LocationClickListener(this));

        view.findViewById(R.id.llt_info).setOnClickListener(new DetailClickListener(this));
        try {
            // scenery must be read first, because loadPrices takes its sceneryId.
            loadPrices();
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the dialog lazily and reuses it until hideLoading drops it; the next call then
     * builds a new one.
     */
    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity()).createDialog(getActivity());
        }
        loadingDialog.show();
    }

    /**
     * Dismisses and clears the dialog, and does nothing when none exists.
     */
    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_picture:
                Intent i = new Intent(getActivity(), TicketImageGallery.class);
                // The gallery receives the id under the key SceneryID.
                i.putExtra("SceneryID", scenery.sceneryId);
                startActivity(i);
                break;
            case R.id.btn_location:
                Intent mapIntent = new Intent(getActivity(), TicketLocationActivity.class);
                // lon and lat are passed as strings made by String.valueOf.
                mapIntent.putExtra("lon", String.valueOf(scenery.lon));
                mapIntent.putExtra("lat", String.valueOf(scenery.lat));
                startActivity(mapIntent);
                break;
            case R.id.btn_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * Converts lastY and the header image height into a title opacity and animates backText to it
     * over 300 ms. Example: lastY 150 with a 300-pixel image gives 0.5. At 300 or more the ratio
     * reaches 1, and the three buttons switch to the icon set used once the header has scrolled
     * away.
     */
    final void updateTitleAlpha() {
        float temp = (float) (lastY) / (float) (topImage.getHeight());
        LogUtils.info("vp_ad" + topImage.getHeight() + " lastY:" + lastY + " temp:" + temp);
        ObjectAnimator oa = ObjectAnimator.ofFloat(backText, "alpha", alpha, temp);
        // It is stored so the next animation starts where this one ends.
        alpha = temp;
        oa.setDuration(300);
        oa.start();
        if (alpha >= 1) {
            backButton.setBackgroundResource(R.drawable.tic_arroll);
            locationButton.setBackgroundResource(R.drawable.tic_deroll);
            pictureButton.setBackgroundResource(R.drawable.tic_pcroll);
        } else {
            backButton.setBackgroundResource(R.drawable.back);
            locationButton.setBackgroundResource(R.drawable.tic_map);
            pictureButton.setBackgroundResource(R.drawable.tic_pickture);
        }
    }
}
