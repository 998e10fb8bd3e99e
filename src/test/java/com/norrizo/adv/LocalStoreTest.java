/*
 * Exercises DatabaseManager directly against Robolectric's application: customer inserts, lookups
 * and the stored-value check, bank-detail updates, the per-row sync flags for customers and bond
 * rows, deletes by adhar number, and the wipe done by onUpgrade.
 */
package com.norrizo.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norrizo.adv.models.CustomerBondDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
    /**
     * Each test inserts into an empty database; the exact counts below depend on that.
     */
    final DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());

    @Test
    public void lookUpsAndTheStoredCheck() {
        db.insertCustomer("111", "Anil", "Rao", "900", "Tenali", "Guntur", "Tenali", "Alive");
        db.insertCustomer("222", "Bhavani", "Rao", "901", "Tenali", "Guntur", "Tenali", "Alive");
        // check_details answers true when the value is absent, so a stored adhar number gives
        // false.
        assertFalse(db.check_details(DatabaseManager.CUSTOMER_TABLE_NAME, DatabaseManager.COLUMN_ADHAR_NUMBER, "111"));
        assertTrue(db.check_details(DatabaseManager.CUSTOMER_TABLE_NAME, DatabaseManager.COLUMN_ADHAR_NUMBER, "333"));
        // An empty adhar number lists every customer; a given one lists only its matches.
        assertEquals(2, db.getAllCustomers("").size());
        assertEquals("Bhavani", db.getAllCustomers("222").get(0).getFull_name());

        // The return is the count of changed rows: 1 for a stored adhar number, 0 for an unknown
        // one.
        assertEquals(1, db.updateCustomerDetails("40000000001", "Tenali", "SBI", "SBIN0001234", "PAN", "Farmer", "Private", "9000", "111"));
        assertEquals(0, db.updateCustomerDetails("40000000002", "Tenali", "SBI", "SBIN0001234", "PAN", "Farmer", "Private", "9000", "333"));
        assertEquals("SBIN0001234", db.getAllCustomers("111").get(0).getIfsc_code());
        // A bank-detail update also sets is_updated to 1.
        assertEquals(1, (int) db.getAllCustomers("111").get(0).getIs_updated());
        // After the update the account number counts as stored.
        assertFalse(db.check_details(DatabaseManager.CUSTOMER_TABLE_NAME, DatabaseManager.COLUMN_BANK_ACCOUNT_NO, "40000000001"));
    }

    @Test
    public void syncFlagsAndDeletes() {
        db.insertCustomer("111", "Anil", "Rao", "900", "Tenali", "Guntur", "Tenali", "Alive");
        db.insertCustomer("222", "Bhavani", "Rao", "901", "Tenali", "Guntur", "Tenali", "Alive");
        db.insertBondDetails("no", "", "Original", "AG-1", "Sunrise", "100", "200", "111");
        db.insertBondDetails("no", "", "Original", "AG-2", "Sunrise", "100", "200", "111");
        db.insertBondDetails("no", "", "Original", "AG-1", "Sunrise", "100", "200", "222");

        // Marks one customer synced, so only the other one is still listed under flag 0.
        assertEquals(1, db.updateCustomer("111"));
        assertEquals("Bhavani", db.getNonSyncCustomers(0).get(0).getFull_name());
        assertEquals(1, db.getNonSyncCustomers(1).size());

        // The bond row is matched on both adhar number and customer id: of three rows only 111
        // with AG-1 turns synced, leaving two at flag 0.
        assertEquals(1, db.updateCustomerBondDetails("111", "AG-1"));
        List<CustomerBondDetails> synced = db.getNonSyncCustomerBondDetails(1);
        assertEquals(1, synced.size());
        assertEquals("111", synced.get(0).getAdhar_card());
        assertEquals("200", synced.get(0).getBond_amount());
        assertEquals(2, db.getNonSyncCustomerBondDetails(0).size());

        // Deleting by adhar number removes both of 111's rows and keeps 222's.
        db.deleteCustomerBondDetails("111");
        assertEquals(0, db.getAllCustomerBondDetails("111").size());
        assertEquals(1, db.getAllCustomerBondDetails("").size());
        db.deleteCustomer("1");
        assertEquals(0, db.getAllCustomers("111").size());
        assertEquals(1, db.getAllCustomers("").size());

        // onUpgrade empties both tables.
        db.onUpgrade(db.getWritableDatabase(), 1, 2); // as a raised DATABASE_VERSION does on a device
        assertEquals(0, db.getAllCustomers("").size());
        assertEquals(0, db.getAllCustomerBondDetails("").size());
    }
}
