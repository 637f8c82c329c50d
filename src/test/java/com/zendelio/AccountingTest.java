/*
 * Drives the accounting screens through console commands and checks the text each command prints.
 * Accounts and sub-accounts build dash-joined full paths from their parents' codes, and stay empty
 * without a parent. Reminders count in a user's menu and expired list only once their start date
 * has passed and until they are marked done, and never for another user. Each step reads ids out
 * of the previous output to key the next command.
 */
package com.zendelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.inceptium.host.ConsoleHost;
import org.junit.jupiter.api.Test;

/** J28 chart of accounts, J29 notifications. */
class AccountingTest extends ConsoleTestBase {

    @Test
    void accountsAndSubAccountsGetTheirFullPaths() {
        String master = id(type("save Master cod_Master=AC1 description=Attivo master_type=ATTIVO"), "id_Master");
        assertTrue(type("open FrmMaster").contains("row id_Master=" + master + ": cod_Master=AC1"));
        // The new account comes back already linked to the master, as the next assertion checks.
        String account = type("call Master _getNewAccounts id_Master=" + master);
        assertTrue(account.contains("\"id_Master\":\"" + master + "\""), account);
        String accountId = id(account, "id_Accounts");
        // Code 05 under master AC1 gives fullPathAccount AC1-05: parent code, dash, own code.
        assertTrue(type("save Accounts id_Accounts=" + accountId + " cod_Accounts=05 description=Banca").contains("\"fullPathAccount\":\"AC1-05\""));
        assertTrue(type("open FrmAccounts dbl_Master=" + master).contains("row id_Accounts=" + accountId + ": fullPathAccount=AC1-05 | description=Banca"));

        String sub = id(type("call Accounts _getNewSubAccount id_Accounts=" + accountId), "id_Sub_Accounts");
        // The sub-account path extends the account's: AC1-05 plus 3 gives AC1-05-3.
        assertTrue(type("save Sub_Accounts id_Sub_Accounts=" + sub + " cod_Sub_Account=3").contains("\"full_Path_SubAccount\":\"AC1-05-3\""));
        assertTrue(type("open FrmSubAccounts dbl_Accounts=" + accountId).contains("row id_Sub_Accounts=" + sub + ": full_Path_SubAccount=AC1-05-3"));

        // with no parent what is typed is stored, with an empty full path
        String orphan = id(type("call Master _getNewAccounts"), "id_Accounts");
        // With no master, the typed code and description are kept as they are.
        assertTrue(type("save Accounts id_Accounts=" + orphan + " cod_Accounts=99 description=Prova").contains("\"cod_Accounts\":\"99\",\"description\":\"Prova\",\"show_in_printer\":\"\",\"fullPathAccount\":\"\""));
        // The id 999999 is meant to match no account, so the sub-account has no parent.
        String orphanSub = id(type("call Accounts _getNewSubAccount id_Accounts=999999"), "id_Sub_Accounts");
        assertTrue(type("save Sub_Accounts id_Sub_Accounts=" + orphanSub + " cod_Sub_Account=4").contains("\"cod_Sub_Account\":\"4\",\"sub_Accounts_Type\":\"\",\"full_Path_SubAccount\":\"\""));
    }

    @Test
    void dueRemindersAreListedAndCountedForTheirUser() throws Exception {
        // A second user whose count and expired list must stay unchanged throughout.
        ConsoleHost other = new ConsoleHost("acc_other", "users");
        // Counts are compared with these starting values rather than with absolute numbers.
        int before = notifications(type("menu"));
        int otherBefore = notifications(other.exec("menu"));
        String person = id(type("save CustomersAndSuppliers personName=Promemoria"), "id_CustomersAndSuppliers");
        String reminder = id(type("call CustomersAndSuppliers _getNewNotification id_CustomersAndSuppliers=" + person), "id_INNotification");
        String row = "row id_INNotification=" + reminder + ":";

        // A start date one day (86,400,000 ms) ahead keeps the reminder out of the count and out
        // of the expired list.
        type("save INNotification id_INNotification=" + reminder + " object=AccLater start_Date=" + (System.currentTimeMillis() + 86_400_000L));
        assertEquals(before, notifications(type("menu")));
        assertFalse(type("open FrmExpiredNotification").contains(row));

        // One second in the past makes it due: the total rises by one, and so do the Calendario
        // and Notifiche entries.
        type("save INNotification id_INNotification=" + reminder + " start_Date=" + (System.currentTimeMillis() - 1000));
        String menu = type("menu");
        assertEquals(before + 1, notifications(menu));
        assertTrue(menu.contains("- Calendario [" + (before + 1) + "]") && menu.contains("- Notifiche [" + (before + 1) + "]"), menu);
        assertTrue(type("open FrmExpiredNotification").contains(row + " object=AccLater"));
        assertEquals(otherBefore, notifications(other.exec("menu")));
        assertFalse(other.exec("open FrmExpiredNotification").contains(row));

        // Setting gest_order_value to 5 adds 5 to the total (before + 1 + 5 = before + 6) and
        // shows as Merci [5]. The finally block deletes the row by SQL so the extra count does not
        // reach later menus.
        String setting = id(type("save INLocalStorage ownerClass=com.zendelio.AppZendelio keyName=gest_order_value keyValue=5"), "id_INLocalStorage");
        try {
            menu = type("menu");
            assertEquals(before + 6, notifications(menu));
            assertTrue(menu.contains("- Merci [5]"), menu);
        } finally {
            admin.getSession().getCnn_sql().createStatement().execute("delete from INLocalStorage where id_INLocalStorage=" + setting);
        }
        // Marking the reminder DONE drops it from the count again.
        type("save INNotification id_INNotification=" + reminder + " status=DONE");
        assertEquals(before, notifications(type("menu")));
    }

    /**
     * Reads the number after "notifications: " in the menu text and fails the test, showing the
     * whole menu, if it is absent.
     */
    private static int notifications(String menu) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("notifications: (\\d+)").matcher(menu);
        assertTrue(m.find(), menu);
        return Integer.parseInt(m.group(1));
    }
}
