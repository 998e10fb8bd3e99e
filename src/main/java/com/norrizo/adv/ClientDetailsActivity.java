/*
 * Shows the customer whose adhar_number is stored in the session, takes that customer's bank
 * details, and lets the user photograph a bond and any number of receipts. On every resume,
 * checkBankDetailsStatus loads the first matching customer and fills the header. If that
 * customer's is_updated flag is positive, the input form is replaced by a read-only bank card and
 * Next takes the place of Submit. Submit validates the fields, asks for confirmation, then writes
 * to the database, and a successful write runs the status check again. The two camera flows share
 * imageFilePath, which is set before the camera opens, read in onActivityResult, and kept with
 * fileList and bondFile across recreation.
 */
package com.norrizo.adv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrizo.adv.models.Customer;
import com.norrizo.adv.utilities.Constants;
import com.norrizo.adv.utilities.SessionManager;
import com.bumptech.glide.Glide;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClientDetailsActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    TextView fullname_txt, adhar_number_txt, mandal_txt, district_txt,
            bank_account_number_txt, branch_name_txt, bank_name_txt, ifsc_code_txt, pan_card_no_txt;
    CardView bank_details_view_layout;
    LinearLayout bank_details_ip_layout;
    Spinner occupation_spinner, working_sector_spinner;
    EditText monthly_salary, bank_account_number, branch_name, bank_name, ifsc_code, pan_card_no;
    Button submit_btn, capture_bond_btn, receipt_capture_btn, next_btn;
    RadioGroup bonds_radio, receipts_radio;
    LinearLayout receipts_check_layout, upload_bonds_layout;
    Customer client_data = null;
    RecyclerView receipt_image_recyclerView;
    /**
     * Compressed receipt photos, in the order they were captured. The same list object is given to
     * every receipt adapter and is saved as an ArrayList copy in onSaveInstanceState.
     */
    List<File> fileList;
    ImageView bond_image;
    ReceiptImageCaptureAdapter imageCaptureAdapter;
    /**
     * photoFile is the empty file most recently handed to the camera. bondFile is the compressed
     * bond photo; it stays null until a bond capture succeeds, and tapping the preview does
     * nothing while it is null.
     */
    File photoFile = null, bondFile = null;
    DatabaseManager databaseManager;
    /**
     * The two request codes come back to onActivityResult, which uses them to decide whether the
     * photo at imageFilePath becomes a receipt or the bond.
     */
    private static final int REQUEST_CAPTURE_RECEIPT = 100;
    private static final int REQUEST_CAPTURE_BOND = 101;
    /**
     * Absolute path of the last file from createImageFile. onActivityResult reads this string
     * rather than photoFile, and it is saved in the instance state so a screen recreated while the
     * camera is open still finds the photo.
     */
    String imageFilePath = "";
    String adhar_card_number = "";
    SessionManager sessionManager;


    /**
     * Copy of the first matching customer's is_updated value; any value above 0 switches the
     * screen to the read-only bank view.
     */
    int is_bank_details_updated = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_details);
        databaseManager = new DatabaseManager(this);

        sessionManager = new SessionManager(this);
        // Used as the key for every customer lookup on this screen; checkBankDetailsStatus reads
        // it from the session again on each resume.
        adhar_card_number = sessionManager.getData("adhar_number");

        bank_details_ip_layout = findViewById(R.id.bank_details_input_layout);
        bank_details_view_layout = findViewById(R.id.bank_details_view_layout);
        bank_account_number_txt = findViewById(R.id.bank_account_number_text);
        branch_name_txt = findViewById(R.id.branch_name_txt);
        bank_name_txt = findViewById(R.id.bank_name_txt);
        ifsc_code_txt = findViewById(R.id.ifsc_code_txt);
        pan_card_no_txt = findViewById(R.id.pancard_number_txt);

        occupation_spinner = findViewById(R.id.occupation);
        working_sector_spinner = findViewById(R.id.working_sector);
        monthly_salary = findViewById(R.id.monthly_salary);


        submit_btn = findViewById(R.id.submit_btn);
        submit_btn.setOnClickListener(this);

        fullname_txt = findViewById(R.id.fullname_txt);
        adhar_number_txt = findViewById(R.id.adhar_number);

        mandal_txt = findViewById(R.id.mandal_name);
        district_txt = findViewById(R.id.district_name);


        bonds_radio = findViewById(R.id.bonds_radio);

        receipts_radio = findViewById(R.id.receipts_radio);
        receipts_check_layout = findViewById(R.id.receipts_check_layout);

        upload_bonds_layout = findViewById(R.id.upload_bond_layout);

        capture_bond_btn = findViewById(R.id.upload_bond_button);
        receipt_capture_btn = findViewById(R.id.capture_receipts_button);
        bond_image = findViewById(R.id.bond_capture_image);

        next_btn = findViewById(R.id.next_btn);

        bank_account_number = findViewById(R.id.bank_account_number);
        branch_name = findViewById(R.id.branch_name);
        bank_name = findViewById(R.id.bank_name);
        ifsc_code = findViewById(R.id.ifsc_code);
        pan_card_no = findViewById(R.id.pancard_number);


        receipt_image_recyclerView = findViewById(R.id.receipt_capture_image_list);
        // Receipt thumbnails are laid out three per row.
        receipt_image_recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        fileList = new ArrayList<>();


        // Not attached to the RecyclerView here unless receipts are restored; otherwise the grid
        // stays empty until the first receipt capture sets an adapter.
        imageCaptureAdapter = new ReceiptImageCaptureAdapter(fileList,this);

        // A screen recreated while the camera was open gets back the pending photo's path and the
        // photos taken so far; restored receipts are shown at once.
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("imageFilePath", "");
            // onSaveInstanceState always writes these keys, so state saved by this activity brings
            // back the list, the pending path and a bond file that may be null.
            fileList.addAll((List<File>) savedInstanceState.getSerializable("fileList"));
            bondFile = (File) savedInstanceState.getSerializable("bondFile");
            receipt_image_recyclerView.setAdapter(imageCaptureAdapter);
            if (bondFile != null) {
                Glide.with(this).load(bondFile).into(bond_image);
            }
        }

        capture_bond_btn.setOnClickListener(this);
        receipt_capture_btn.setOnClickListener(this);
        bond_image.setOnClickListener(this);
        next_btn.setOnClickListener(this);

        receipts_radio.setOnCheckedChangeListener(this);
        bonds_radio.setOnCheckedChangeListener(this);

    }


    /**
     * Fills the read-only bank card from the first customer matching adhar_card_number and swaps
     * Submit for Next. With no match the views are left as they are. It queries the database
     * itself rather than reusing the caller's list.
     */
    private void updateBankDetailsLayoutUI() {

        List<Customer> customerList = databaseManager.getAllCustomers(adhar_card_number);

        if (customerList.size() > 0) {

            Customer customer = customerList.get(0);

            bank_account_number_txt.setText(customer.getBank_account_no());
            branch_name_txt.setText(customer.getBranch_name());
            bank_name_txt.setText(customer.getBank_name());
            ifsc_code_txt.setText(customer.getIfsc_code());

            pan_card_no_txt.setText(customer.getPancard_no());

            submit_btn.setVisibility(View.GONE);
            next_btn.setVisibility(View.VISIBLE);


        }

    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (radioGroup.getId() == R.id.bonds_radio) {
            switch (i) {
                case R.id.bond_yes_radio: {
                    upload_bonds_layout.setVisibility(View.VISIBLE);
                    break;
                }

                case R.id.bond_no_radio: {
                    upload_bonds_layout.setVisibility(View.GONE);

                    break;
                }
            }
        } else if (radioGroup.getId() == R.id.receipts_radio) {
            switch (i) {
                case R.id.receipts_yes_radio: {

                    receipts_check_layout.setVisibility(View.VISIBLE);
                    break;
                }

                case R.id.receipts_no_radio: {

                    receipts_check_layout.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }


    /**
     * requestCode comes back to onActivityResult so the result can be routed. Nothing happens
     * when no app handles the capture intent.
     */
    private void openCameraIntent(int requestCode) {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (pictureIntent.resolveActivity(getPackageManager()) != null) {

            try {
                // If the file cannot be created, photoFile stays null and the camera is not
                // started; no message is shown.
                photoFile = createImageFile();
            } catch (IOException ex) {
                photoFile = null;
            }

            if (photoFile != null) {
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws. The same authority is used in onActivityResult.
                Uri photoURI = FileProvider.getUriForFile(this, "com.norrizo.adv.provider", photoFile);

                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(pictureIntent, requestCode);
            }
        }

    }


    /**
     * Builds the file as "ADV_IMG_" plus a second-resolution timestamp plus "_", in the app's
     * external Pictures directory. createTempFile adds a unique part before ".jpg", so two
     * captures in the same second still get different files.
     */
    private File createImageFile() throws IOException {

        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date());
        String imageFileName = "ADV_IMG_" + timeStamp + "_";
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );

        // Must be set before the camera starts, because onActivityResult has only this path to
        // find the photo.
        imageFilePath = image.getAbsolutePath();
        Log.e("path", imageFileName);

        Toast.makeText(this, imageFilePath, Toast.LENGTH_SHORT).show();

        return image;

    }

    @Override
    public void onClick(View view) {
        // A single listener serves both capture buttons, the bond preview, Submit and Next.
        switch (view.getId()) {

            case R.id.upload_bond_button: {
                openCameraIntent(REQUEST_CAPTURE_BOND);
                break;
            }

            case R.id.capture_receipts_button: {
                openCameraIntent(REQUEST_CAPTURE_RECEIPT);
                break;
            }

            case R.id.bond_capture_image:{

                // With a bond photo, tapping the preview opens it full size in a dialog that OK
                // dismisses.
                if (bondFile != null){

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.full_image,null,false);
                    ImageView imageView = dialogView.findViewById(R.id.dialog_imageview);
                    Glide.with(this).load(bondFile).into(imageView);
                    builder.setView(dialogView);
                    builder.setPositiveButton("OK!", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();

                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();

                }

                break;
            }

            case R.id.submit_btn: {

                // Submit never writes directly; it runs the validation and confirmation in
                // checkBankDetails first.
                checkBankDetails();
                break;
            }


            case R.id.next_btn:{

                Intent intent =  new Intent(ClientDetailsActivity.this,CustomerSchemesListActivity.class);
                // CustomerSchemesListActivity reads the number from the session in onResume, so
                // this extra is not what it uses for its query.
                intent.putExtra("adhar_number",adhar_card_number);
                startActivity(intent);
                break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures are ignored, so fileList, bondFile and the previews stay as they
        // were.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == REQUEST_CAPTURE_RECEIPT) {

                    Bitmap imageBitmap;

                    try {

                        File file = new File(imageFilePath);
                        // The compressed copy is what gets stored; the original at imageFilePath
                        // is used only for the bitmap check below.
                        File compressedFile = new Compressor(this).compressToFile(file);

                        Uri contentUri = FileProvider.getUriForFile(this, "com.norrizo.adv.provider", file);
                        // The bitmap is decoded only to confirm that the camera wrote a readable
                        // image. If it comes back null the receipt is not added, and an exception
                        // shows the retry toast instead.
                        imageBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.fromFile(file));
                        Log.e("image_uri", String.valueOf(contentUri));

                        if (imageBitmap != null) {
                            fileList.add(compressedFile);
                            // A new adapter is built and attached on each add. This also covers a
                            // first capture, when the adapter from onCreate was never attached to
                            // the grid.
                            imageCaptureAdapter = new ReceiptImageCaptureAdapter(fileList,this);
                            receipt_image_recyclerView.setAdapter(imageCaptureAdapter);

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(this, "Receipt not added, Please Try Again", Toast.LENGTH_SHORT).show();
                    }


                }else if (requestCode== REQUEST_CAPTURE_BOND){

                    try {

                        File file = new File(imageFilePath);
                        // bondFile is replaced here before the bitmap check, so the preview is
                        // refreshed only when decoding returns a bitmap.
                        bondFile = new Compressor(this).compressToFile(file);

                        Uri contentUri = FileProvider.getUriForFile(this, "com.norrizo.adv.provider", file);
                        Bitmap imageBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.fromFile(file));
                        Log.e("image_uri", String.valueOf(contentUri));

                        if (imageBitmap != null) {
                            Glide.with(this).load(bondFile).into(bond_image);


                        }

                    }catch (Exception exception){
                        exception.printStackTrace();
                        Toast.makeText(this, "Bond photo not added, Please Try Again", Toast.LENGTH_SHORT).show();
                    }


                }

            }catch (Exception ex){
                ex.printStackTrace();
            }

        }

    }


    public void showAlert(String errorMsg){
        // All validation and duplicate messages go through the shared Constants.showAlert dialog.
        Constants.showAlert(this, errorMsg);
    }



    /**
     * Checks run in order, and the first failure alerts, focuses that field and stops. The account
     * number must be 6 to 18 characters (5 fails, 6 passes), branch and bank names must be
     * non-empty, and the IFSC code must be exactly 11 characters. PAN, occupation and salary are
     * not checked.
     */
    private void checkBankDetails(){

        if (bank_account_number.length() <= 5 || bank_account_number.length() > 18){
            showAlert("Please Enter Valid Bank Account Number");

            bank_account_number.requestFocus();

        }else if (branch_name.getText().toString().isEmpty()){
            showAlert("Please Enter Valid Branch Name");
            branch_name.requestFocus();

        }else if (bank_name.getText().toString().isEmpty()){
            showAlert("Please Enter Valid Bank Name");
            bank_name.requestFocus();

        }else if (ifsc_code.getText().length() != 11){
            showAlert("Please Enter Valid  IFSC Code");
            ifsc_code.requestFocus();

        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));

            builder.setMessage(getResources().getString(R.string.add_details_message));
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitBankDetailstoLocalDB();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            // The confirmation can only be answered with Yes or No; touching outside does not
            // dismiss it.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();


        }


    }


    private void submitBankDetailstoLocalDB() {
        // check_details runs twice, once for this log and once for the condition below, with the
        // same arguments.
        Log.e("check", String.valueOf(databaseManager.check_details("customers", "bank_account_number", bank_account_number.getText().toString())));

        // When check_details returns true the form is saved for the session's customer. Otherwise
        // the duplicate_bank message is shown and nothing is written.
        if (databaseManager.check_details("customers", "bank_account_number", bank_account_number.getText().toString())) {


            long output = databaseManager.updateCustomerDetails(bank_account_number.getText().toString(),
                    branch_name.getText().toString(),
                    bank_name.getText().toString(),
                    ifsc_code.getText().toString(),
                    pan_card_no.getText().toString(),
                    occupation_spinner.getSelectedItem().toString(),
                    working_sector_spinner.getSelectedItem().toString(),
                    monthly_salary.getText().toString(),
                    adhar_card_number);

            // A result of 0 or less gives no feedback. A positive result shows a dialog whose OK
            // runs checkBankDetailsStatus, which switches to the read-only view once is_updated is
            // set.
            if (output > 0) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.app_name));
                builder.setMessage("Bank Details Updated Successfully");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        checkBankDetailsStatus();

                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        } else {
            showAlert(getResources().getString(R.string.duplicate_bank));
        }
    }


    /**
     * Runs on every resume and after a successful save. It reads the first customer for the
     * session's number, switches to the read-only bank view when is_updated is above 0, and fills
     * name, number, mandal and district either way. With no matching customer it only shows a
     * toast.
     */
    private void checkBankDetailsStatus() {

        adhar_card_number = new SessionManager(this).getData("adhar_number");

        if (getIntent() != null) {
            List<Customer> customerList = databaseManager.getAllCustomers(adhar_card_number);
            if (customerList.size() > 0){
                is_bank_details_updated = customerList.get(0).getIs_updated();

                Log.e("is_bank_details_updated", String.valueOf(is_bank_details_updated));

                if (is_bank_details_updated > 0){
                    bank_details_view_layout.setVisibility(View.VISIBLE);
                    bank_details_ip_layout.setVisibility(View.GONE);

                    updateBankDetailsLayoutUI();
                }
                Customer customer = customerList.get(0);
                fullname_txt.setText(customer.getFull_name());
                adhar_number_txt.setText(customer.getAdhar_no());
                mandal_txt.setText(customer.getMandal());
                district_txt.setText(customer.getDistrict());

            }else {
                Toast.makeText(this, "Something Went wrong Please Try Again", Toast.LENGTH_SHORT).show();

            }
        }

    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageFilePath", imageFilePath);
        // The list is copied into an ArrayList because putSerializable needs a Serializable, and
        // the List interface is not.
        outState.putSerializable("fileList", new ArrayList<>(fileList));
        outState.putSerializable("bondFile", bondFile);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here makes the header and bank view match the database after returning from
        // the camera or from later screens.
        checkBankDetailsStatus();
    }

}
