/*
 * Keeps a local SQLite store of customers and their bond receipts so the app can record them on
 * the device and later mark them as sent. Customer rows are written in two steps. insertCustomer
 * creates the row with personal details and both flags at 0, then updateCustomerDetails fills the
 * bank and occupation columns by adhar number and sets the updated flag to 1. Bond rows are tied
 * to a customer through the shared adhar number column and a customer id string. Every new row
 * starts with its synced flag at 0; the getNonSync methods read rows by flag value, and
 * updateCustomer and updateCustomerBondDetails set the flag to 1.
 */
package com.norrizo.adv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norrizo.adv.models.Customer;
import com.norrizo.adv.models.CustomerBondDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper opens the database file lazily on the first getWritableDatabase call and runs
 * onCreate or onUpgrade at that point. Methods that close the connection before returning rely on
 * the helper reopening it on the next call.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "agrigold_db";
    /**
     * Raising this value makes onUpgrade run on existing installs, which drops both tables and
     * every row in them.
     */
    private static final int DATABASE_VERSION = 1;

    // Customers table
    public static final String CUSTOMER_TABLE_NAME = "customers";
    /**
     * Both tables use this name for their autoincrement primary key, so the ids in each table
     * count independently of the other.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_FULLNAME = "fullname";
    public static final String COLUMN_MOBILE_NUMBER = "mobile_number";
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_DISTRICT = "district";
    public static final String COLUMN_MANDAL = "manadal";
    public static final String COLUMN_SDW = "sdw";
    public static final String COLUMN_CUSTOMER_STATUS = "customer_status";
    /**
     * Stored as INTEGER 0 or 1. insertCustomer writes 0, updateCustomer writes 1, and
     * getNonSyncCustomers filters on it.
     */
    public static final String COLUMN_CUSTOMER_IS_SYNCED = "customer_is_synced";
    /**
     * This is the lookup key for customer updates and the link from bond rows to their customer.
     * The schema puts no UNIQUE constraint on it, so an update by adhar number changes every row
     * holding that value.
     */
    public static final String COLUMN_ADHAR_NUMBER = "adhar_number";
    public static final String COLUMN_BANK_ACCOUNT_NO = "bank_account_number";
    public static final String COLUMN_BRANCH = "branch_name";
    public static final String COLUMN_BANK = "bank_name";
    public static final String COLUMN_IFSC_CODE = "ifsc_code";
    public static final String COLUMN_PANCARD = "pancard";
    public static final String COLUMN_OCCUPATION = "occupation";
    public static final String COLUMN_WORKING_SECTOR = "working_sector";
    public static final String COLUMN_MONTHLY_SALARY = "monthly_salary";
    /**
     * Set to 0 on insert and to 1 by updateCustomerDetails, recording whether the bank and
     * occupation columns have been filled.
     */
    public static final String COLUMN_BANK_DETAILS_IS_UPDATED = "customer_bank_details_is_updated";
    public static final String COLUMN_BANK_DETAILS_IS_SYNCED = "customer_bank_details_is_synced";

    /**
     * Every column except the key and the flags is TEXT, so salary is stored and read back as a
     * string. Column order here does not matter to the readers, which look up each column by name
     * with getColumnIndex.
     */
    public static final String CREATE_CUSTOMER_TABLE = "CREATE TABLE " + CUSTOMER_TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_FULLNAME + " TEXT,"
            + COLUMN_SDW + " TEXT,"
            + COLUMN_MOBILE_NUMBER + " TEXT,"
            + COLUMN_ADDRESS + " TEXT,"
            + COLUMN_DISTRICT + " TEXT,"
            + COLUMN_MANDAL + " TEXT,"
            + COLUMN_CUSTOMER_STATUS + " TEXT,"
            + COLUMN_CUSTOMER_IS_SYNCED + " INTEGER,"
            + COLUMN_ADHAR_NUMBER + " TEXT,"
            + COLUMN_BANK_ACCOUNT_NO + " TEXT,"
            + COLUMN_BRANCH + " TEXT,"
            + COLUMN_BANK + " TEXT,"
            + COLUMN_IFSC_CODE + " TEXT,"
            + COLUMN_PANCARD + " TEXT,"
            + COLUMN_OCCUPATION + " TEXT,"
            + COLUMN_WORKING_SECTOR + " TEXT,"
            + COLUMN_BANK_DETAILS_IS_UPDATED + " INTEGER,"
            + COLUMN_MONTHLY_SALARY + " TEXT" + ")";

    // Customer Bond Details table
    public static final String CUSTOMER_BOND_DETAILS_TABLE_NAME = "customer_bond_details";
    public static final String COLUMN_TYPE_OF_RECEIPTS = "type_of_receipts";
    public static final String COLUMN_PROJECT_NAME = "project_name";
    public static final String COLUMN_PAID_AMOUNT = "paid_amount";
    public static final String COLUMN_BOND_AMOUNT = "bond_amount";
    /**
     * Kept as TEXT and matched as a string in updateCustomerBondDetails. The caller must therefore
     * pass it in the same text form it was inserted with.
     */
    public static final String COLUMN_CUSTOMER_ID = "customer_id";
    public static final String COLUMN_IS_RECEIPTS_SUBMIT = "is_receipt_submit";
    public static final String COLUMN_RECEIPTS_IMAGE_PATH = "receipts_images";
    /**
     * Bond-table sync flag: 0 on insert, 1 after updateCustomerBondDetails, and filtered on by
     * getNonSyncCustomerBondDetails.
     */
    public static final String COLUMN_BOND_DETAILS_IS_SYNCED = "customer_bond_details_is_synced";

    /**
     * Reuses COLUMN_ID and COLUMN_ADHAR_NUMBER from the customer table, so the adhar number value
     * is what links a bond row to its customer.
     */
    public static final String CREATE_BOND_DETAILS_TABLE = "CREATE TABLE " + CUSTOMER_BOND_DETAILS_TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_IS_RECEIPTS_SUBMIT + " TEXT,"
            + COLUMN_RECEIPTS_IMAGE_PATH + " TEXT,"
            + COLUMN_TYPE_OF_RECEIPTS + " TEXT,"
            + COLUMN_CUSTOMER_ID + " TEXT,"
            + COLUMN_PROJECT_NAME + " TEXT,"
            + COLUMN_PAID_AMOUNT + " TEXT,"
            + COLUMN_BOND_AMOUNT + " TEXT,"
            + COLUMN_ADHAR_NUMBER + " TEXT,"
            + COLUMN_BOND_DETAILS_IS_SYNCED + " INTEGER" + ")";

    /**
     * Passing a null CursorFactory makes queries return the default cursor type.
     */
    public DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet, during the first getWritableDatabase
     * call, and creates both tables in that one callback.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CUSTOMER_TABLE);
        db.execSQL(CREATE_BOND_DETAILS_TABLE);

    }

    /**
     * Discards all local data whatever the old and new versions are. Both tables are dropped and
     * rebuilt empty through onCreate, so rows not yet synced are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + CUSTOMER_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + CUSTOMER_BOND_DETAILS_TABLE_NAME);
        onCreate(db);
    }


    /**
     * Creates a customer row with only personal details; the bank, occupation and salary columns
     * stay NULL until updateCustomerDetails runs. Returns the new row id, or -1 if SQLite rejects
     * the insert, since insert reports failure that way instead of throwing.
     */
    public long insertCustomer(String adhar_number, String fullname, String sdw, String mobile_number, String address, String district, String mandal, String customer_status) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_ADHAR_NUMBER, adhar_number);
        values.put(COLUMN_FULLNAME, fullname);
        values.put(COLUMN_SDW, sdw);
        values.put(COLUMN_MOBILE_NUMBER, mobile_number);
        values.put(COLUMN_ADDRESS, address);
        values.put(COLUMN_DISTRICT, district);
        values.put(COLUMN_MANDAL, mandal);
        values.put(COLUMN_CUSTOMER_STATUS, customer_status);
        // Both flags start at 0, so getNonSyncCustomers(0) picks up the new row and it counts as
        // not yet having bank details.
        values.put(COLUMN_CUSTOMER_IS_SYNCED, 0);
        values.put(COLUMN_BANK_DETAILS_IS_UPDATED, 0);

        long insert_id = db.insert(CUSTOMER_TABLE_NAME, null, values);
        Log.e("insert_id", String.valueOf(insert_id));
        db.close();

        return insert_id;

    }

    /**
     * Fills the second-step columns of every customer row whose adhar number matches and returns
     * how many rows changed. A result of 0 means no customer with that adhar number exists, so
     * insertCustomer must have run first.
     */
    public long updateCustomerDetails(String bank_account_number, String branch, String bank, String ifsc_code, String pancard,
                                      String occupation, String working_sector, String monthly_salary, String adhar_number) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_BANK_ACCOUNT_NO, bank_account_number);
        values.put(COLUMN_BRANCH, branch);
        values.put(COLUMN_BANK, bank);
        values.put(COLUMN_IFSC_CODE, ifsc_code);
        values.put(COLUMN_PANCARD, pancard);
        values.put(COLUMN_OCCUPATION, occupation);
        values.put(COLUMN_WORKING_SECTOR, working_sector);
        values.put(COLUMN_MONTHLY_SALARY, monthly_salary);
        // Marks the bank details as filled; the customer synced flag is left as it was.
        values.put(COLUMN_BANK_DETAILS_IS_UPDATED, 1);


        long rows_updated = db.update(CUSTOMER_TABLE_NAME, values, COLUMN_ADHAR_NUMBER + " = ?", new String[]{adhar_number});


        return rows_updated;

    }

    /**
     * Adds one bond row and returns its id, or -1 on failure. Nothing in the schema stops several
     * bond rows from sharing one adhar number.
     */
    public long insertBondDetails(String is_receipt_submit, String receipt_image_path, String type_of_receipt, String customer_id,
                                  String project_name, String paid_amount, String bond_amount, String adhar_number) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_IS_RECEIPTS_SUBMIT, is_receipt_submit);
        values.put(COLUMN_RECEIPTS_IMAGE_PATH, receipt_image_path);
        values.put(COLUMN_TYPE_OF_RECEIPTS, type_of_receipt);
        values.put(COLUMN_CUSTOMER_ID, customer_id);
        values.put(COLUMN_PROJECT_NAME, project_name);
        values.put(COLUMN_PAID_AMOUNT, paid_amount);
        values.put(COLUMN_BOND_AMOUNT, bond_amount);
        values.put(COLUMN_ADHAR_NUMBER, adhar_number);
        // New bond rows start unsynced so that getNonSyncCustomerBondDetails(0) returns them.
        values.put(COLUMN_BOND_DETAILS_IS_SYNCED, 0);

        long insert_id = db.insert(CUSTOMER_BOND_DETAILS_TABLE_NAME, null, values);
        db.close();

        return insert_id;

    }

    /**
     * Returns true when no row in table_name has column_name equal to value, meaning the value is
     * not stored yet. Table and column names are pasted into the SQL text, so they must be real
     * identifiers such as the constants above; only value is bound as a parameter. Example:
     * (customers, adhar_number, X) runs SELECT * FROM customers WHERE adhar_number = ? and yields
     * true if that finds zero rows.
     */
    public boolean check_details(String table_name, String column_name, String value) {

        SQLiteDatabase db = this.getWritableDatabase();

        String query = "SELECT * FROM " + table_name + " WHERE " + column_name + " = ?";
        Log.e("query", query);
        Cursor cursor = db.rawQuery(query, new String[]{value});

        Log.e("query_count", String.valueOf(cursor.getCount()));

        // Moving the cursor does not change getCount, so the result depends only on how many rows
        // matched.
        cursor.moveToLast();

        Log.e("query_count2", String.valueOf(cursor.getCount()));

        boolean not_stored = cursor.getCount() == 0;
        cursor.close();
        return not_stored;
    }

    /**
     * Deletes by the row id primary key, passed as a string. Bond rows are not removed here;
     * deleteCustomerBondDetails removes them by adhar number.
     */
    public void deleteCustomer(String customer_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(CUSTOMER_TABLE_NAME, COLUMN_ID + " = ?", new String[]{customer_id});
        db.close();
    }

    /**
     * Removes every bond row with this adhar number, not just one.
     */
    public void deleteCustomerBondDetails(String adhar_number) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(CUSTOMER_BOND_DETAILS_TABLE_NAME, COLUMN_ADHAR_NUMBER + " = ?", new String[]{adhar_number});
        db.close();
    }

    /**
     * An empty adhar_number returns every customer; any other value returns only rows with that
     * adhar number, possibly more than one. A null argument throws NullPointerException at the
     * equals call. Each row becomes a Customer filled column by column by name, and an empty table
     * gives an empty list, not null.
     */
    public List<Customer> getAllCustomers(String adhar_number) {
        List<Customer> customerList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor;
        if (adhar_number.equals("")) {
            cursor = db.rawQuery("SELECT * FROM " + CUSTOMER_TABLE_NAME, null);
        } else {
            cursor = db.rawQuery("SELECT * FROM " + CUSTOMER_TABLE_NAME + " WHERE " + COLUMN_ADHAR_NUMBER + " = ?", new String[]{adhar_number});
        }

        // moveToFirst returns false on an empty result, which skips the do-while so it never reads
        // from a cursor with no rows.
        if (cursor.moveToFirst()) {
            do {
                Customer customer = new Customer();

                customer.setFull_name(cursor.getString(cursor.getColumnIndex(COLUMN_FULLNAME)));
                customer.setAdhar_no(cursor.getString(cursor.getColumnIndex(COLUMN_ADHAR_NUMBER)));
                customer.setMobile_no(cursor.getString(cursor.getColumnIndex(COLUMN_MOBILE_NUMBER)));
                customer.setAddress(cursor.getString(cursor.getColumnIndex(COLUMN_ADDRESS)));
                customer.setDistrict(cursor.getString(cursor.getColumnIndex(COLUMN_DISTRICT)));
                customer.setMandal(cursor.getString(cursor.getColumnIndex(COLUMN_MANDAL)));
                customer.setSdw(cursor.getString(cursor.getColumnIndex(COLUMN_SDW)));
                customer.setStatus(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOMER_STATUS)));
                customer.setBank_account_no(cursor.getString(cursor.getColumnIndex(COLUMN_BANK_ACCOUNT_NO)));
                customer.setBranch_name(cursor.getString(cursor.getColumnIndex(COLUMN_BRANCH)));
                customer.setBank_name(cursor.getString(cursor.getColumnIndex(COLUMN_BANK)));
                customer.setIfsc_code(cursor.getString(cursor.getColumnIndex(COLUMN_IFSC_CODE)));
                customer.setPancard_no(cursor.getString(cursor.getColumnIndex(COLUMN_PANCARD)));
                customer.setAdhar_no(cursor.getString(cursor.getColumnIndex(COLUMN_ADHAR_NUMBER)));
                customer.setWorking_sector(cursor.getString(cursor.getColumnIndex(COLUMN_WORKING_SECTOR)));
                customer.setOccupation(cursor.getString(cursor.getColumnIndex(COLUMN_OCCUPATION)));
                customer.setMonthly_salary(cursor.getString(cursor.getColumnIndex(COLUMN_MONTHLY_SALARY)));
                customer.setIs_updated(cursor.getInt(cursor.getColumnIndex(COLUMN_BANK_DETAILS_IS_UPDATED)));
                customer.setIs_synced(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOMER_IS_SYNCED)));
                customerList.add(customer);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return customerList;
    }


    /**
     * Follows the same rule as getAllCustomers: an empty string returns all bond rows, otherwise
     * only those with the given adhar number, each copied field by field into a
     * CustomerBondDetails.
     */
    public List<CustomerBondDetails> getAllCustomerBondDetails(String adhar_number) {
        List<CustomerBondDetails> details_list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor;

        if (adhar_number.equals("")) {
            cursor = db.rawQuery("SELECT * FROM " + CUSTOMER_BOND_DETAILS_TABLE_NAME, null);

        } else {
            cursor = db.rawQuery("SELECT * FROM " + CUSTOMER_BOND_DETAILS_TABLE_NAME + " WHERE " + COLUMN_ADHAR_NUMBER + " = ?", new String[]{adhar_number});
        }
        // An empty result skips the loop and returns the empty list.
        if (cursor.moveToFirst()) {
            do {
                CustomerBondDetails details = new CustomerBondDetails();

                details.setAdhar_card(cursor.getString(cursor.getColumnIndex(COLUMN_ADHAR_NUMBER)));
                details.setCustomer_id(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOMER_ID)));
                details.setProject_name(cursor.getString(cursor.getColumnIndex(COLUMN_PROJECT_NAME)));
                details.setPaid_amount(cursor.getString(cursor.getColumnIndex(COLUMN_PAID_AMOUNT)));
                details.setBond_amount(cursor.getString(cursor.getColumnIndex(COLUMN_BOND_AMOUNT)));
                details.setType_of_receipt(cursor.getString(cursor.getColumnIndex(COLUMN_TYPE_OF_RECEIPTS)));
                details.setIs_recept_submit(cursor.getString(cursor.getColumnIndex(COLUMN_IS_RECEIPTS_SUBMIT)));
                details.setReceipts_image(cursor.getString(cursor.getColumnIndex(COLUMN_RECEIPTS_IMAGE_PATH)));
                details.setIs_synced(cursor.getInt(cursor.getColumnIndex(COLUMN_BOND_DETAILS_IS_SYNCED)));

                details_list.add(details);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return details_list;

    }

    /**
     * Sets the synced flag to 1 on every customer row with this adhar number and returns the
     * number of rows changed. The bank details flag is not touched.
     */
    public int updateCustomer(String adhar_number) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CUSTOMER_IS_SYNCED, 1);

        // Updating row
        return db.update(CUSTOMER_TABLE_NAME, values, COLUMN_ADHAR_NUMBER + " = ?",
                new String[]{adhar_number});
    }

    /**
     * Marks bond rows as synced only where both adhar number and customer id match. Other bond
     * rows of the same adhar number with a different customer id stay at 0. Returns the count of
     * rows changed.
     */
    public int updateCustomerBondDetails(String adhar_number, String customer_id) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_BOND_DETAILS_IS_SYNCED, 1);

        // Updating row
        return db.update(CUSTOMER_BOND_DETAILS_TABLE_NAME, values, COLUMN_ADHAR_NUMBER + " = ? AND " + COLUMN_CUSTOMER_ID + " = ?",
                new String[]{adhar_number, customer_id});

    }

    /**
     * Returns customers whose synced flag equals is_synced, so passing 0 lists rows not yet marked
     * by updateCustomer. The int is appended straight into the SQL text rather than bound; with 0
     * the query is SELECT * FROM customers WHERE customer_is_synced = 0.
     */
    public List<Customer> getNonSyncCustomers(int is_synced) {
        List<Customer> customerList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + CUSTOMER_TABLE_NAME + " WHERE " + COLUMN_CUSTOMER_IS_SYNCED + " = " + is_synced, null);
        if (cursor.moveToFirst()) {
            do {
                Customer customer = new Customer();
                customer.setFull_name(cursor.getString(cursor.getColumnIndex(COLUMN_FULLNAME)));
                customer.setAdhar_no(cursor.getString(cursor.getColumnIndex(COLUMN_ADHAR_NUMBER)));
                customer.setMobile_no(cursor.getString(cursor.getColumnIndex(COLUMN_MOBILE_NUMBER)));
                customer.setAddress(cursor.getString(cursor.getColumnIndex(COLUMN_ADDRESS)));
                customer.setDistrict(cursor.getString(cursor.getColumnIndex(COLUMN_DISTRICT)));
                customer.setMandal(cursor.getString(cursor.getColumnIndex(COLUMN_MANDAL)));
                customer.setSdw(cursor.getString(cursor.getColumnIndex(COLUMN_SDW)));
                customer.setStatus(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOMER_STATUS)));
                customer.setBank_account_no(cursor.getString(cursor.getColumnIndex(COLUMN_BANK_ACCOUNT_NO)));
                customer.setBranch_name(cursor.getString(cursor.getColumnIndex(COLUMN_BRANCH)));
                customer.setBank_name(cursor.getString(cursor.getColumnIndex(COLUMN_BANK)));
                customer.setIfsc_code(cursor.getString(cursor.getColumnIndex(COLUMN_IFSC_CODE)));
                customer.setPancard_no(cursor.getString(cursor.getColumnIndex(COLUMN_PANCARD)));
                customer.setAdhar_no(cursor.getString(cursor.getColumnIndex(COLUMN_ADHAR_NUMBER)));
                customer.setWorking_sector(cursor.getString(cursor.getColumnIndex(COLUMN_WORKING_SECTOR)));
                customer.setOccupation(cursor.getString(cursor.getColumnIndex(COLUMN_OCCUPATION)));
                customer.setMonthly_salary(cursor.getString(cursor.getColumnIndex(COLUMN_MONTHLY_SALARY)));
                customer.setIs_updated(cursor.getInt(cursor.getColumnIndex(COLUMN_BANK_DETAILS_IS_UPDATED)));

                customerList.add(customer);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return customerList;
    }

    /**
     * Bond-table counterpart of getNonSyncCustomers. Passing 0 returns bond rows not yet marked by
     * updateCustomerBondDetails, each with its synced flag copied into the result.
     */
    public List<CustomerBondDetails> getNonSyncCustomerBondDetails(int is_synced) {
        List<CustomerBondDetails> details_list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        // With is_synced 1 this reads SELECT * FROM customer_bond_details WHERE
        // customer_bond_details_is_synced = 1, listing rows already marked as sent.
        Cursor cursor = db.rawQuery("SELECT * FROM " + CUSTOMER_BOND_DETAILS_TABLE_NAME + " WHERE " + COLUMN_BOND_DETAILS_IS_SYNCED + " = " + is_synced, null);

        if (cursor.moveToFirst()) {
            do {
                CustomerBondDetails details = new CustomerBondDetails();

                details.setAdhar_card(cursor.getString(cursor.getColumnIndex(COLUMN_ADHAR_NUMBER)));
                details.setCustomer_id(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOMER_ID)));
                details.setProject_name(cursor.getString(cursor.getColumnIndex(COLUMN_PROJECT_NAME)));
                details.setPaid_amount(cursor.getString(cursor.getColumnIndex(COLUMN_PAID_AMOUNT)));
                details.setBond_amount(cursor.getString(cursor.getColumnIndex(COLUMN_BOND_AMOUNT)));
                details.setType_of_receipt(cursor.getString(cursor.getColumnIndex(COLUMN_TYPE_OF_RECEIPTS)));
                details.setIs_recept_submit(cursor.getString(cursor.getColumnIndex(COLUMN_IS_RECEIPTS_SUBMIT)));
                details.setReceipts_image(cursor.getString(cursor.getColumnIndex(COLUMN_RECEIPTS_IMAGE_PATH)));
                details.setIs_synced(cursor.getInt(cursor.getColumnIndex(COLUMN_BOND_DETAILS_IS_SYNCED)));

                details_list.add(details);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return details_list;

    }




}
