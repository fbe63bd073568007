/*
 * Drives a passenger entry form. Position 0 is a header for contact details, then one row per
 * adult followed by one per child, then a footer with a continue button. A row at adapter position
 * p edits passenger index p - 1. Typed names and spinner indexes are kept in parallel arrays so a
 * reused row can be refilled on bind. Each change is also parsed straight into that passenger's
 * PassengerInfoEntity. The footer hands passengerDetail, with the passenger list attached, to the
 * listener set through setPassengerSubmitListner.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.UserKYCModel;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.PassengerDetailEntity;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.PassengerInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class PassengerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Holds one entity per passenger, created up front in the constructor. The count never changes
     * after that.
     */
    List<PassengerInfoEntity> passengerList;

    /**
     * Holds the contact details. The header holder fills it from stored profile values, then from
     * what the user types.
     */
    PassengerDetailEntity passengerDetail;

    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_ITEM = 1;
    private final int VIEW_TYPE_FOOTER = 2;


    private int adultCount;
    private int childCount;

    /**
     * Stays null until setPassengerSubmitListner is called; while it is null, the continue button
     * does nothing.
     */
    OnSubmitPassengerDetail submitPassengerDetailListner;
    /**
     * Mirrors the header checkbox. While true, the first passenger row shows the contact person's
     * name.
     */
    boolean isPassenger = false;

    /**
     * Holds the untrimmed text typed for each passenger index, so a reused row gets its own
     * passenger's text back on bind.
     */
    private final String[] passengerNames;
    /**
     * Holds the chosen spinner index per passenger. Java zero-fills int arrays, so index 0 (the
     * first entry) is the default.
     */
    private final int[] nationalitySelection;
    private final int[] titleSelection;


    /**
     * All arrays and the list are sized adultCount + childCount. For example, 2 adults and 1 child
     * give 3 empty entities and 3 empty names, shown in 5 rows.
     */
    public PassengerListAdapter(int adultCount, int childCount) {
        passengerList = new ArrayList<>();
        passengerDetail = new PassengerDetailEntity();
        this.adultCount = adultCount;
        this.childCount = childCount;

        passengerNames = new String[adultCount + childCount];
        nationalitySelection = new int[adultCount + childCount];
        titleSelection = new int[adultCount + childCount];

        for (int i = 0; i < adultCount + childCount; i++) {
            PassengerInfoEntity passenger = new PassengerInfoEntity();
            passengerList.add(passenger);
            passengerNames[i] = "";
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_passenger_info, parent, false);
            return new CustomViewHolder(view);
        } else if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_passenger_info_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_passenger_info_footer, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CustomViewHolder) {
            CustomViewHolder viewHolder = (CustomViewHolder) holder;

            // The tag stores the passenger index (position 1 maps to index 0). The text watcher
            // reads it when the text changes, so it writes to whichever passenger the row shows at
            // that moment.
            viewHolder.fullName.setTag(position - 1);

            // The last passenger row sits at getItemCount() - 2, just above the footer. It gets
            // Done on the keyboard; every other row gets Next, which moves focus onward.
            if (position == getItemCount() - 2) {
                viewHolder.fullName.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                viewHolder.fullName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }

            viewHolder.fullName.addTextChangedListener(new CustomTextWatcher(viewHolder.fullName));
            // Putting back the stored text fires the watcher, which parses it again into first and
            // last name for this index.
            viewHolder.fullName.setText(passengerNames[position - 1]);

            // This setText also fires the watcher, so the contact person's name replaces passenger
            // 0's stored text and parsed names.
            if (position == 1 && isPassenger) {
                viewHolder.fullName.setText(passengerDetail.getContactPerson());
            }

            // Positions 1 to adultCount are adults. For example, with adultCount 2, positions 1
            // and 2 are adults and position 3 is a child.
            if (position <= adultCount) {
                viewHolder.lblPassengerType.setText(viewHolder.lblPassengerType.getContext().getResources().getString(R.string.adult_passenger));

            } else {
                viewHolder.lblPassengerType.setText(viewHolder.lblPassengerType.getContext().getResources().getString(R.string.child_passenger));
            }

            // The sequence shown is the adapter position itself, which is 1-based because the
            // header takes position 0.
            viewHolder.sequenceNo.setText(position + "");

            viewHolder.nationality.setTag(position - 1);
            viewHolder.nationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // The passenger index comes from the spinner's tag, set just above in bind, so
                    // the listener writes to whichever passenger the row currently shows.
                    int tagPosition = Integer.parseInt(parent.getTag().toString());


                    UserKYCModel cityModel = (UserKYCModel) parent.getAdapter().getItem(pos);
                    String nationality = "IN";

                    // An entry whose name contains "India" maps to "IN" and every other entry to
                    // "NP". This matches how the holder built its codes.
                    if (cityModel.getName().contains("India")) {

                        nationality = "IN";
                    } else {
                        nationality = "NP";
                    }

                    nationalitySelection[tagPosition] = pos;
                    passengerList.get(tagPosition).setNationality(nationality);
                }


                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // setSelection may not call the listener when the selection has not changed. The
            // listener is therefore called directly, with a null view, so the stored choice is
            // always written into this passenger's entity.
            viewHolder.nationality.setSelection(nationalitySelection[position - 1]);
            viewHolder.nationality.getOnItemSelectedListener().onItemSelected(viewHolder.nationality, null, nationalitySelection[position - 1], 0);

            viewHolder.passengerTitle.setTag(position - 1);
            viewHolder.passengerTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    int tagPosition = Integer.parseInt(parent.getTag().toString());
                    UserKYCModel cityModel = (UserKYCModel) parent.getAdapter().getItem(position);
                    // A null item falls back to "Mr".
                    String title = cityModel != null ? cityModel.getName() : "Mr";
                    titleSelection[tagPosition] = position;
                    passengerList.get(tagPosition).setTitle(title);

                    // The female titles are checked first because "Mrs" contains "Mr"; checked the
                    // other way, "Mrs" would become "M". "Mr" gives "M", and any title matching
                    // neither test gives "O".
                    if (title.contains("Mrs") || title.contains("Miss") || title.contains("Ms")) {
                        passengerList.get(tagPosition).setGender("F");
                    } else if (title.contains("Mr")) {
                        passengerList.get(tagPosition).setGender("M");
                    } else {
                        passengerList.get(tagPosition).setGender("O");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            viewHolder.passengerTitle.setSelection(titleSelection[position - 1]);
            viewHolder.passengerTitle.getOnItemSelectedListener().onItemSelected(viewHolder.passengerTitle, null, titleSelection[position - 1], 0);

            // The type is written when the row is bound, using the same adult/child split as the
            // label above.
            passengerList.get(position - 1).setType(position <= adultCount ? "ADULT" : "CHILD");


        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;

        }
    }


    @Override
    public int getItemViewType(int position) {
        // The footer is at adultCount + childCount + 1. For example, with 2 adults and 1 child,
        // the header is at 0, passengers at 1 to 3 and the footer at 4.
        if (position == 0)
            return VIEW_TYPE_HEADER;
        else if (position == adultCount + childCount + 1)
            return VIEW_TYPE_FOOTER;
        else
            return VIEW_TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        // One header, plus one row per passenger, plus one footer.
        return 1 + adultCount + childCount + 1;
    }

    /**
     * Each holder builds its own nationality and title spinner adapters once, from string arrays
     * in the resources. Binding then only sets the selection.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private EditText fullName;
        private TextView sequenceNo, lblPassengerType;
        private Spinner nationality, passengerTitle;


        public CustomViewHolder(View view) {
            super(view);

            fullName = view.findViewById(R.id.et_passengerName);
            sequenceNo = view.findViewById(R.id.tv_sequence);
            lblPassengerType = view.findViewById(R.id.lblPassengerType);
            nationality = view.findViewById(R.id.sp_nationality);
            passengerTitle = view.findViewById(R.id.sp_title);

            ArrayList<UserKYCModel> nationalityList = new ArrayList<>();
            String[] nationalityStringArray = fullName.getContext().getResources().getStringArray(R.array.nationality_list);
            for (String nationalityString : nationalityStringArray) {
                // An entry's code is "IN" if its text contains "India", and "NP" otherwise.
                String nationalityCode = "NP";

                if (nationalityString.contains("India")) {

                    nationalityCode = "IN";
                }
                UserKYCModel nationality = new UserKYCModel(nationalityCode, nationalityString);
                nationalityList.add(nationality);
            }

            FlightCityAdapter nationalityAdapter = new FlightCityAdapter(nationality.getContext(), nationalityList, R.layout.itemview_airline_city);
            nationality.setAdapter(nationalityAdapter);

            ArrayList<UserKYCModel> titleList = new ArrayList<>();
            String[] titleStringArray = fullName.getContext().getResources().getStringArray(R.array.person_title);
            for (String titleString : titleStringArray) {
                // Each title string is passed as both constructor arguments. The title listener
                // reads it back through getName.
                UserKYCModel title = new UserKYCModel(titleString, titleString);
                titleList.add(title);
            }

            FlightCityAdapter titleAdapter = new FlightCityAdapter(nationality.getContext(), titleList, R.layout.itemview_airline_city);
            passengerTitle.setAdapter(titleAdapter);


        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        EditText contactName, contactNumber, contactEmail;
        CheckBox passengerCheck;

        public HeaderViewHolder(View view) {
            super(view);

            contactName = view.findViewById(R.id.et_name);
            contactNumber = view.findViewById(R.id.et_mobile);
            contactEmail = view.findViewById(R.id.et_email);
            passengerCheck = view.findViewById(R.id.cb_passenger);

            // Each missing stored value comes back as an empty string. The three values become the
            // initial contact details when the header holder is created. The watchers below
            // replace each value with the trimmed text whenever its field changes.
            String email = IMEPAYApplication.getStorage().getString("userEmail", "");
            String mobile = IMEPAYApplication.getStorage().getString("user_mobile_number", "");
            String fullName = IMEPAYApplication.getStorage().getString("userFullName", "");

            passengerDetail.setContactPerson(fullName);
            passengerDetail.setContactNumber(mobile);
            passengerDetail.setContactEmail(email);

            contactName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    passengerDetail.setContactPerson(s.toString().trim());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            contactNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    passengerDetail.setContactNumber(s.toString().trim());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            contactEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    passengerDetail.setContactEmail(s.toString().trim());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            passengerCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Row 1 is bound again so the first passenger's name follows the new checkbox
                    // state.
                    isPassenger = isChecked;
                    notifyItemChanged(1);
                }
            });


        }

    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        Button submit;

        public FooterViewHolder(View view) {
            super(view);

            submit = view.findViewById(R.id.btn_continue);

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (submitPassengerDetailListner != null) {
                        // The passenger list is attached only on submit, so the listener receives
                        // the entities as they stand at that moment.
                        passengerDetail.setPassengerList(passengerList);
                        submitPassengerDetailListner.submitPassegersDetail(passengerDetail);
                    }
                }
            });

        }
    }

    public void setPassengerSubmitListner(OnSubmitPassengerDetail submitPassengerDetailListner) {
        this.submitPassengerDetailListner = submitPassengerDetailListner;
    }

    public interface OnSubmitPassengerDetail {
        void submitPassegersDetail(PassengerDetailEntity passengerDetail);
    }

    class CustomTextWatcher implements TextWatcher {
        EditText et;

        public CustomTextWatcher(EditText editText) {
            et = editText;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The index comes from the tag that onBindViewHolder set to position - 1.
            int position = Integer.parseInt(et.getTag().toString());
            String name = s.toString().trim();
            // The raw text is stored for refilling the row, while the name parts below come from
            // the trimmed text.
            passengerNames[position] = s.toString();
            String lastName = null;
            // The text is split on single spaces: the first piece is the first name, and the rest,
            // joined by spaces, is the last name. For example, "Ram Bahadur Thapa" gives "Ram" and
            // "Bahadur Thapa".
            if (name.contains(" ")) {

                String[] nameArray = name.split(" ");
                if (nameArray != null && nameArray.length > 0) {
                    for (int i = 0; i < nameArray.length; i++) {
                        if (i == 0) {
                            passengerList.get(position).setFirstName(nameArray[0]);
                        } else {
                            lastName = lastName == null ? nameArray[i] : lastName + " " + nameArray[i];
                            passengerList.get(position).setLastName(lastName);
                        }
                    }
                }
            } else {
                // A single word becomes the first name, with an empty last name.
                passengerList.get(position).setFirstName(name);
                passengerList.get(position).setLastName("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


}
