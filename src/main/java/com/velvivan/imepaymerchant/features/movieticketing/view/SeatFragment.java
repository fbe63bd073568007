/*
 * Shows a theater seat map as a zoomable grid and passes seat taps on to MovieHomeActivity as
 * select, add or unselect requests. onCreateView binds the views, reads show identifiers from the
 * arguments, and reads the grid size and seat list from IMEDBHelper. It then builds a
 * MovieSeatAdapter on a StaggeredGridLayoutManager with one span per column. A tap records the
 * seat in lastClickedSeat and sends the activity a FirstSelectionRequestEntity. onAddSuccess,
 * onUnselectSuccess and makeLastSeatUnavailable apply the outcome to that seat, refresh the
 * adapter and report selectedSeatList to the ISeatClicked listener.
 */
package com.velvivan.imepaymerchant.features.movieticketing.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.otaliastudios.zoom.ZoomLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.appDB.IMEDBHelper;
import com.velvivan.imepaymerchant.features.movieticketing.MovieHomeActivity;
import com.velvivan.imepaymerchant.features.movieticketing.adapter.MovieSeatAdapter;
import com.velvivan.imepaymerchant.features.movieticketing.model.FirstSelectionResponse.FirstSelectionRequestEntity;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieSeatEntity;
import com.velvivan.imepaymerchant.features.movieticketing.model.SheetLayoutResponse.ShowSheetLayoutResponse;
import com.velvivan.imepaymerchant.features.movieticketing.movieinterface.HallScheme;
import com.velvivan.imepaymerchant.features.movieticketing.movieinterface.SeatListener;
import com.velvivan.imepaymerchant.features.movieticketing.movieinterface.ZoomableImageView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SeatFragment extends BaseFragment {


    @BindView(R.id.seatRecyclerView)
    RecyclerView seatRecyclerview;
    @BindView(R.id.zoomLayout)
    ZoomLayout zoomLayout;

    @BindView(R.id.tv_screenTop)
    TextView screenTop;

    @BindView(R.id.tv_screenBottom)
    TextView screenBottom;

    /**
     * Until this listener is set, onClickSuccess and makeLastSeatUnavailable return without doing
     * anything.
     */
    ISeatClicked seatClicked;

    /**
     * Holds the seat of the latest request. On unselect it is pointed at the matching instance
     * inside selectedSeatList, so that remove() finds that object.
     */
    MovieSeatEntity lastClickedSeat;

    MovieDatePickerFragment parentFragment;

    /**
     * An empty list makes the next tap a first selection rather than an add.
     */
    List<MovieSeatEntity> selectedSeatList = new ArrayList<>();

    private String theaterAPI;
    private String sectionID;
    private String showID;
    private String priceMapID;
    private String ticketCategoryID;
    List<MovieSeatEntity> seatList = new ArrayList<>();
    /**
     * Both values come from the database. After the seat list is read, maxCol is raised by one.
     * For example, 9 becomes 10, and the raised value sets the span count and the width of
     * schemeWithScene.
     */
    int maxRow=0, maxCol=0;
    /**
     * Until setTransactionID is called, every request carries this empty string.
     */
    private String transactionID = "";
   ShowSheetLayoutResponse sheetLayoutResponse;
   MovieSeatAdapter adapter;
   int displaytransactionActivityFragmentContainer;
   int displayWidth;

    ZoomableImageView imageView;
    View v;

    public void setTransactionID(String transactionID){
        this.transactionID = transactionID;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initSeatData, because it uses the recycler view, the zoom layout
        // and both screen labels.
        v = inflater.inflate(R.layout.fragment_movie_seat, container, false);
        ButterKnife.bind(this, v);
        initSeatData();
        return v;


    }

    private void onClickSuccess() {
        // Without a listener, the adapter isn't refreshed either.
        if (seatClicked==null)return;
        // The adapter is refreshed before the listener receives the list.
        if(adapter!=null)adapter.updateSeatStatus();
        seatClicked.onSeatClicket(selectedSeatList);
    }

    public void onAddSuccess() {
        // If no seat has been tapped yet, nothing is added, but the listener is still notified.
        if (selectedSeatList!=null && lastClickedSeat!=null){
            selectedSeatList.add(lastClickedSeat);
        }
         onClickSuccess();
    }

    public void makeLastSeatUnavailable(){
        if (seatClicked==null)return;
        if (adapter!=null)adapter.disableLastSeat();
    }

    public void onUnselectSuccess() {
        if (selectedSeatList!=null && lastClickedSeat!=null){
            // The remove relies on lastClickedSeat being the list's own instance, which
            // removeSeatFromSelection sets.
            selectedSeatList.remove(lastClickedSeat);
        }
        onClickSuccess();
    }

    private void performUnSelectSeat(String id) {
        // The id must exist in the database, because the entity is dereferenced without a check.
        MovieSeatEntity entity = IMEDBHelper.getInstance(getActivity().getApplicationContext()).getSeatByID(String.valueOf(id));
        removeSeatFromSelection(entity);
        // The ids sent still include the seat being unselected. It leaves selectedSeatList only in
        // onUnselectSuccess.
        ArrayList<String> seatIds = new ArrayList<>();
        for (MovieSeatEntity movieSeatEntity : selectedSeatList){
            seatIds.add(movieSeatEntity.getSeatID());
        }
        FirstSelectionRequestEntity firstSelectionRequestEntity = new FirstSelectionRequestEntity(
                seatIds,
                theaterAPI,
                entity.getSeatID(),
                sectionID,
                showID,
                transactionID,
                priceMapID,
                ticketCategoryID
        );
        ((MovieHomeActivity)getActivity()).unselectSeat(firstSelectionRequestEntity, entity.getSeatID());
    }

    private void performSelectSeat(String id) {
        MovieSeatEntity entity = IMEDBHelper.getInstance(getActivity().getApplicationContext()).getSeatByID(String.valueOf(id));
        lastClickedSeat = entity;
        // With nothing selected yet, selectFirstSeat is sent an empty id list. Otherwise addTicket
        // gets the ids already held, and the new seat joins the list only in onAddSuccess.
        if (selectedSeatList!=null && selectedSeatList.size()==0){
            ArrayList<String> seatIds = new ArrayList<>();
            FirstSelectionRequestEntity firstSelectionRequestEntity = new FirstSelectionRequestEntity(
                    seatIds,
                    theaterAPI,
                    entity.getSeatID(),
                    sectionID,
                    showID,
                    transactionID,
                    priceMapID,
                    ticketCategoryID
            );
            ((MovieHomeActivity)getActivity()).selectFirstSeat(firstSelectionRequestEntity);
        }else {
            ArrayList<String> seatIds = new ArrayList<>();
            for (MovieSeatEntity movieSeatEntity : selectedSeatList){
                seatIds.add(movieSeatEntity.getSeatID());
            }
            FirstSelectionRequestEntity firstSelectionRequestEntity = new FirstSelectionRequestEntity(
                    seatIds,
                    theaterAPI,
                    entity.getSeatID(),
                    sectionID,
                    showID,
                    transactionID,
                    priceMapID,
                    ticketCategoryID
            );
            ((MovieHomeActivity)getActivity()).addTicket(firstSelectionRequestEntity);
        }
    }

    private void removeSeatFromSelection(MovieSeatEntity entity) {
         for (MovieSeatEntity movieSeatEntity : selectedSeatList){
             // Ids are compared case-insensitively. If none matches, lastClickedSeat keeps its
             // previous value.
             if (movieSeatEntity.getSeatID().equalsIgnoreCase(entity.getSeatID())){
                 lastClickedSeat = movieSeatEntity;
                 break;
             }
         }
    }

    public void initSeatData(){
        try {
            // Without arguments the identifiers stay null and are still sent in every request.
            if (getArguments()!=null){
                Bundle args = getArguments();
                theaterAPI = args.getString("theaterAPI");
                sectionID = args.getString("sectionID");
                showID = args.getString("showID");
                priceMapID = args.getString("priceMapID");
                ticketCategoryID = args.getString("ticketCategoryID");
            }

            // Element 0 is the row count and element 1 the column value. On any exception the
            // error is printed, and maxRow and maxCol keep their values, which start at 0.
            int [] maxData = IMEDBHelper.getInstance(getContext().getApplicationContext()).getSheetMaxRowCol();
            maxRow = maxData[0];
            maxCol = maxData[1];
        }catch (Exception e){

            System.out.println("Error here is = "+e.getMessage());
            e.printStackTrace();
        }
        // This read is outside the try, so its failures propagate.
        seatList = IMEDBHelper.getInstance(getActivity().getApplicationContext()).getAllSeatList(maxCol, maxRow);

        maxCol = maxCol + 1;


        initWithRecycler();
    }

    /**
     * Fills a maxRow by maxCol grid row by row from seatList, copying ids and labels and mapping
     * each status. The seat at row i, column j comes from index i*maxCol+j; with maxCol 10, row 2,
     * column 3 reads index 23. seatList must therefore hold at least maxRow*maxCol entries. The
     * method also sets HallScheme's static seat width and offset.
     */
    public MovieSeatEntity[][] schemeWithScene() {

        final int VIEW_WIDTH = 150;
        final int OFFSET = 0;

        HallScheme.seatWidth = VIEW_WIDTH;
        HallScheme.offset = OFFSET;
        MovieSeatEntity[][] scheme = new MovieSeatEntity[maxRow][maxCol];
        int index = 0;
        for (int i = 0; i < maxRow; i++) {
            for (int j = 0; j < maxCol ; j++) {
                MovieSeatEntity movieSeatEntity = new MovieSeatEntity();
                movieSeatEntity.setSeatID(seatList.get(index).getSeatID());
                movieSeatEntity.setSeatLabel(seatList.get(index).getSeatLabel());
                movieSeatEntity.setRowLabel(seatList.get(index).getRowLabel());
                movieSeatEntity.setStatus(getSeatStatus(seatList.get(index).getSeatStatus()));
                scheme[i][j] = movieSeatEntity;
                index++;
            }

        }
        return scheme;
    }

    /**
     * Matching ignores case. Any text not listed maps to FREE, the same as "Normal".
     */
    private HallScheme.SeatStatus getSeatStatus(String statusString) {
        if (statusString.equalsIgnoreCase("Normal")) {
            return HallScheme.SeatStatus.FREE;
        } else if (statusString.equalsIgnoreCase("Sold")) {
            return HallScheme.SeatStatus.BUSY;
        } else if (statusString.equalsIgnoreCase("Selected")) {
            return HallScheme.SeatStatus.CHOSEN;
        } else if (statusString.equalsIgnoreCase("Booked")) {
            return HallScheme.SeatStatus.BOOKED;
        } else if (statusString.equalsIgnoreCase("Unavailable")) {
            return HallScheme.SeatStatus.UNAVAILABLE;
        } else if (statusString.equalsIgnoreCase("Empty")) {
            return HallScheme.SeatStatus.EMPTY;
        } else if (statusString.equalsIgnoreCase("Info")) {
            return HallScheme.SeatStatus.INFO;
        }else {
            return HallScheme.SeatStatus.FREE;
        }
    }

   public String getTransactionID(){
        return transactionID;
    }

    private void initWithRecycler(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen width is only stored here.
        displayWidth = displayMetrics.widthPixels;
        initRecyclerView();
        // The screen label sits at the top only when the stored position is Gravity.TOP. Any other
        // value shows it at the bottom.
        if (IMEDBHelper.getInstance(getActivity()).getScreenPosition()== Gravity.TOP){
            screenTop.setVisibility(View.VISIBLE);
            screenBottom.setVisibility(View.GONE);
        }else {
            screenTop.setVisibility(View.GONE);
            screenBottom.setVisibility(View.VISIBLE);

        }
    }

    private void initRecyclerView() {

        adapter = new MovieSeatAdapter(getActivity(), new SeatListener() {
            @Override
            public void selectSeat(String id) {
                performSelectSeat(id);
            }

            @Override
            public void unSelectSeat(String id) {
                performUnSelectSeat(id);
            }
        });
        // Items flow across maxCol spans, so with equal-height cells each run of maxCol seats
        // fills one row. seatList must therefore be in row order.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(maxCol, StaggeredGridLayoutManager.VERTICAL);

        seatRecyclerview.setLayoutManager(staggeredGridLayoutManager);
        seatRecyclerview.setAdapter(adapter);
        adapter.setData(seatList);


        zoomLayout.zoomBy(1.02f, true);
        zoomLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                zoomLayout.zoomBy(1.00f, true);
            }
        }, 100);


    }


    /**
     * Reads the seat.json asset line by line and joins the lines without line breaks. Any
     * exception is swallowed, and whatever was read so far is returned, possibly an empty string.
     */
    public static String getSeatJson(Context context) {
        StringBuilder buf = new StringBuilder();

        InputStream json = null;
        InputStreamReader reader = null;
        BufferedReader in = null;
        try {
            AssetManager assets = context.getResources().getAssets();
            json = assets.open("seat.json", AssetManager.ACCESS_RANDOM);
            reader = new InputStreamReader(json);
            in = new BufferedReader(reader);
            String line;
            while ((line = in.readLine()) != null) {
                buf.append(line);
            }
        } catch (Exception e) {
            e.getMessage();

        } finally {
            try {
                if (reader != null) reader.close();
                if (json != null) json.close();
                if (in != null) in.close();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        return buf.toString();
    }

    public void setSeatClickedListner(ISeatClicked seatClicked) {
       this.seatClicked = seatClicked;
    }

    public List<MovieSeatEntity> getSelectedSeat(){
        return selectedSeatList;
    }

    public void zoomIn() {
        // Adds 0.15 to the current zoom, so 1.0 becomes 1.15. zoomOut subtracts the same step.
        float increase = zoomLayout.getZoom();
        increase = increase + 0.15f;
        zoomLayout.zoomTo(increase,true);
    }

    public void zoomOut() {
        float increase = zoomLayout.getZoom();
        increase = increase - 0.15f;
        zoomLayout.zoomTo(increase,true);
    }

    /**
     * The listener receives the live selectedSeatList, the same object getSelectedSeat returns, so
     * changes made through it alter the fragment's selection.
     */
    interface ISeatClicked{
        void onSeatClicket(List<MovieSeatEntity> selectedSeat);
    }
}
