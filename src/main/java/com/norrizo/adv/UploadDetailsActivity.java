/*
 * Collects one scheme's fields and optional receipt photos, then stores them as one bond row for
 * the customer whose adhar_number the SessionManager holds. The capture button makes a timestamped
 * temp JPEG in the app's pictures folder, keeps its path in imageFilePath and launches the camera
 * with that file as its output. onActivityResult compresses the photo and appends the compressed
 * copy to fileList, which the grid shows. Both fields go into the saved state, so a screen
 * recreated while the camera is open still finds them. Submit checks the fields, inserts the row
 * and finishes.
 */
package com.norrizo.adv;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrizo.adv.utilities.Constants;
import com.norrizo.adv.utilities.SessionManager;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adds one scheme (bond record) for the customer whose adhar_number is in the session, with the
 * receipt photos when receipts were submitted.
 */
public class UploadDetailsActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Request code for the receipt camera; onActivityResult ignores any other code, and the tests
     * call onActivityResult with 100 directly.
     */
    private static final int REQUEST_CAPTURE_RECEIPT = 100;
    EditText customer_id, project_name, paid_amount, bond_amount, type_of_receipts;
    RadioGroup receipts_radio;
    View receipts_check_layout;
    RecyclerView receipt_image_recyclerView;
    /**
     * Compressed receipt photos in capture order; saveBondDetails joins their paths only when
     * receipts are marked yes.
     */
    List<File> fileList = new ArrayList<>();
    /**
     * Path of the temp file the camera is writing to; empty until the first capture starts, and
     * overwritten by each new capture.
     */
    String imageFilePath = "";
    DatabaseManager databaseManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_details);
        databaseManager = new DatabaseManager(this);
        customer_id = findViewById(R.id.customer_id);
        project_name = findViewById(R.id.project_name);
        paid_amount = findViewById(R.id.paid_amount);
        bond_amount = findViewById(R.id.bond_amount);
        type_of_receipts = findViewById(R.id.type_of_receipts);
        receipts_radio = findViewById(R.id.receipts_radio);
        receipts_check_layout = findViewById(R.id.receipts_check_layout);
        receipt_image_recyclerView = findViewById(R.id.receipt_capture_image_list);
        receipt_image_recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // A screen recreated while the camera was open gets back the pending photo's path and the
        // photos taken so far.
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("imageFilePath", "");
            fileList.addAll((List<File>) savedInstanceState.getSerializable("fileList"));
        }
        // The adapter gets fileList itself, the list that onActivityResult appends to before
        // calling notifyDataSetChanged, so it is built after any restored files are added.
        receipt_image_recyclerView.setAdapter(new ReceiptImageCaptureAdapter(fileList, this));

        receipts_radio.setOnCheckedChangeListener(this);
        findViewById(R.id.capture_receipts_button).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Only the yes button shows the photo section; any other id, including -1 when the group
        // is cleared, hides it. Hiding does not drop photos already in fileList.
        receipts_check_layout.setVisibility(i == R.id.receipts_yes_radio ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.capture_receipts_button:
                openCameraIntent();
                break;
            case R.id.submit_btn:
                saveBondDetails();
                break;
        }
    }

    private void openCameraIntent() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no activity able to handle ACTION_IMAGE_CAPTURE, the tap does nothing and no temp
        // file is made.
        if (pictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date());
                // createTempFile adds a random part after the timestamp prefix, so two captures in
                // the same second still get different files.
                File photoFile = File.createTempFile("ADV_IMG_" + timeStamp + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                // Stored before launching because the camera hands back no path: onActivityResult
                // rebuilds the file from this field.
                imageFilePath = photoFile.getAbsolutePath();
                Uri photoURI = FileProvider.getUriForFile(this, "com.norrizo.adv.provider", photoFile);
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(pictureIntent, REQUEST_CAPTURE_RECEIPT);
            } catch (IOException ex) {
                // When the temp file cannot be made, the camera is not launched and the error is
                // only printed.
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves fileList unchanged.
        if (requestCode == REQUEST_CAPTURE_RECEIPT && resultCode == RESULT_OK) {
            try {
                File file = new File(imageFilePath);
                // The compressed copy is what gets listed and later stored; the original is still
                // decoded on the next line, and a null bitmap means no entry is added.
                File compressedFile = new Compressor(this).compressToFile(file);
                Bitmap imageBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.fromFile(file));
                if (imageBitmap != null) {
                    fileList.add(compressedFile);
                    receipt_image_recyclerView.getAdapter().notifyDataSetChanged();
                }
            } catch (Exception ex) {
                // Any failure, such as an empty or unreadable file, adds nothing and asks the user
                // to retry.
                ex.printStackTrace();
                Toast.makeText(this, "Receipt not added, Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageFilePath", imageFilePath);
        // fileList is typed as List, so it is copied into an ArrayList to be passed as a
        // Serializable; File itself is Serializable.
        outState.putSerializable("fileList", new ArrayList<>(fileList));
    }

    private void saveBondDetails() {
        // When refuseEmpty returns true nothing is stored and the screen stays open for
        // correction.
        if (Constants.refuseEmpty(customer_id, project_name, paid_amount, bond_amount, type_of_receipts)) {
            return;
        }
        // The radio state at submit time decides: photos taken before a switch to no are not
        // stored, and with no button checked the flag is no.
        boolean receipts_submitted = receipts_radio.getCheckedRadioButtonId() == R.id.receipts_yes_radio;
        List<String> paths = new ArrayList<>();
        if (receipts_submitted) {
            for (File file : fileList) {
                paths.add(file.getAbsolutePath());
            }
        }
        // Paths are joined with commas, so two photos give "/x/a.jpg,/x/b.jpg" and none give "".
        // The session's adhar_number links the row to its customer, and finish follows without
        // checking the insert's result.
        databaseManager.insertBondDetails(receipts_submitted ? "yes" : "no", TextUtils.join(",", paths),
                type_of_receipts.getText().toString().trim(), customer_id.getText().toString().trim(),
                project_name.getText().toString().trim(), paid_amount.getText().toString().trim(),
                bond_amount.getText().toString().trim(), new SessionManager(this).getData("adhar_number"));
        finish();
    }
}
