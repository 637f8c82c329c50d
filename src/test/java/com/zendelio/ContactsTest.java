/*
 * Tests of contacts driven through the shared admin console: each test types commands with type(),
 * pulls new ids out of the JSON answers with id(), and checks the result both in the database
 * through query() and in the list screens opened with "open". The database is emptied only once
 * per run, so every test makes rows with its own names and codes (ct_luca, CtAcme, CT_ONE) and
 * looks them up by those values, never by counting all rows of a table.
 */
package com.zendelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J3 web user to contact, J4 contacts, J5 a contact's sub-screens, J6 single-list registries. */
class ContactsTest extends ConsoleTestBase {

    @Test
    void webUserBecomesContactAndFollowsItsChanges() throws Exception {
        // Saving a web user is expected to make a CustomersAndSuppliers row as a side effect,
        // found below by inceptiumUser.
        String user = id(type("save WebUsers user=ct_luca user_name=Luca user_surname=Bianchi user_email=l@ct.it user_phone_number=333"), "id_WebUsers");
        String where = " from CustomersAndSuppliers where inceptiumUser='ct_luca'";
        // concat_ws joins the five columns with single spaces, so one string checks the person
        // type and every copied field at once.
        assertEquals("IN_WEBUSER Luca Bianchi l@ct.it 333", query("select concat_ws(' ', personType, personName, personSurname, emailAddress, phoneNumber)" + where));
        // The second save reuses the id, so it updates; the surname is not passed and must stay
        // Bianchi.
        type("save WebUsers id_WebUsers=" + user + " user_name=Lucio user_email=lucio@ct.it user_phone_number=444");
        assertEquals("IN_WEBUSER Lucio Bianchi lucio@ct.it 444", query("select concat_ws(' ', personType, personName, personSurname, emailAddress, phoneNumber)" + where));
        // A count of 1 shows the update changed the existing contact instead of adding a second
        // one.
        assertEquals("1", query("select count(*)" + where));
    }

    @Test
    void contactGetsCodeAndDescriptionAndPrints() throws Exception {
        // No personCode is typed here, so the code in the answer must have been generated.
        String saved = type("save CustomersAndSuppliers personName=Mario personSurname=Rossi companyName=CtAcme");
        String id = id(saved, "id_CustomersAndSuppliers");
        // (?s) lets .* run across line breaks in the console answer; the code must be four
        // uppercase letters or digits.
        assertTrue(saved.matches("(?s).*\"personCode\":\"[A-Z0-9]{4}\".*"), saved);
        assertEquals("Mario Rossi (CtAcme)", query("select personFullDescription from CustomersAndSuppliers where id_CustomersAndSuppliers=" + id));
        assertTrue(type("open FrmPerson").contains("row id_CustomersAndSuppliers=" + id + ": personCode="), "listed");
        // a later save refreshes the description; no company, no parentheses; a code typed in is kept
        type("save CustomersAndSuppliers id_CustomersAndSuppliers=" + id + " companyName=");
        // With the company cleared, the description drops the parenthesised part.
        assertEquals("Mario Rossi", query("select personFullDescription from CustomersAndSuppliers where id_CustomersAndSuppliers=" + id));
        assertTrue(type("save CustomersAndSuppliers personCode=CTK1 personName=Anna").contains("\"personCode\":\"CTK1\""));

        // The print is judged only by the task's end status and an open url event in the output.
        String print = type("run ActionStampaRublica clienti=true fornitori=false");
        assertTrue(print.contains("status: TASK_END") && print.contains("event: open url"), print);
    }

    @Test
    void subScreensAddAndListTheSelectedContactsRows() throws Exception {
        String person = id(type("save CustomersAndSuppliers personName=Sub personSurname=Screens"), "id_CustomersAndSuppliers");
        // This second contact serves both as the one whose rows must not show for the first and as
        // the dependent person linked later.
        String other = id(type("save CustomersAndSuppliers personName=Dip personSurname=Endente personType=CT_DIP"), "id_CustomersAndSuppliers");
        String otherCode = query("select personCode from CustomersAndSuppliers where id_CustomersAndSuppliers=" + other);
        // Before the contact is selected, the call answers SQL_RECORD_NOT_FOUND even with its id
        // given; the select that follows lets the loop's calls succeed.
        assertEquals("SQL_RECORD_NOT_FOUND", type("call CustomersAndSuppliers _getNewNote id_CustomersAndSuppliers=" + person).trim());
        type("select CustomersAndSuppliers " + person);
        // Each entry is the creation call, the list screen that shows its rows, and the id field
        // of the new row.
        String[][] screens = {
            {"_getNewPersonShipping", "FrmPersonShipping", "id_PersonShippingAddress"},
            {"_getNewContactDetails", "FrmPersonOtherContactDetails", "id_PersonOtherContactDetails"},
            {"_getNewPersonDepended", "FrmListDependedPerson", "id_ListDependedPerson"},
            {"_getNewNote", "FrmPersonNote", "id_Inc_Note"},
            {"_getNewDocumentary", "FrmPersonDocumentry", "id_Documentary"},
            {"_getNewNotification", "FrmPersonNotificaiton", "id_INNotification"}};
        for (String[] s : screens) {
            // The trailing colon keeps an id such as 12 from matching a row whose id only starts
            // with 12, like 123.
            String row = "row " + s[2] + "=" + id(type("call CustomersAndSuppliers " + s[0] + " id_CustomersAndSuppliers=" + person), s[2]) + ":";
            assertTrue(type("open " + s[1] + " dblPerson=" + person).contains(row), s[1]);
            // dblPerson filters the screen to one contact, so the same row must be absent when the
            // other contact is shown.
            assertFalse(type("open " + s[1] + " dblPerson=" + other).contains(row), s[1] + " of another contact");
        }
        // a dependent person shows its own description and type, in the list and in the card
        String dep = id(type("call CustomersAndSuppliers _getNewPersonDepended id_CustomersAndSuppliers=" + person), "id_ListDependedPerson");
        // The dependent row links to the other contact by its code.
        type("save ListDependedPerson id_ListDependedPerson=" + dep + " personCode=" + otherCode);
        // The list shows the linked contact's description and type, not those of the owning
        // contact.
        assertTrue(type("open FrmListDependedPerson dblPerson=" + person).contains("personCode=" + otherCode + " | personFullDescription=Dip Endente | personType=CT_DIP"));
        assertTrue(type("select ListDependedPerson " + dep).contains("\"personFullDescription\":\"Dip Endente\",\"personType\":\"CT_DIP\""));
        // a deleted dependent person leaves the view, and its contact counts as not included again
        type("delete ListDependedPerson " + dep);
        assertEquals("0", query("select count(*) from QListDependedCustomer where id_ListDependedPerson=" + dep));
        // Once the link is deleted, the other contact is back in the view of contacts not
        // included.
        assertEquals("1", query("select count(*) from QListDependedCustomerNotIncluded where personCode='" + otherCode + "'"));
        for (String cmd : new String[]{"_getNewPersonDepended", "_getNewNotification"}) {
            // An id with no row behind it makes both calls answer SQL_RECORD_NOT_FOUND.
            assertEquals("SQL_RECORD_NOT_FOUND", type("call CustomersAndSuppliers " + cmd + " id_CustomersAndSuppliers=999999").trim(), cmd);
        }
    }

    @Test
    void singleListRegistriesAddChangeDeleteRows() {
        // Each entry is the entity, its list screen and the single field that is edited.
        String[][] registries = {
            {"PersonType", "FrmPersonType", "personType"},
            {"PersonContactSource", "FrmPersonContactSource", "source"},
            {"FeaturesRegistry", "FrmFeaturesDefinition", "description"},
            {"WarehousesRegistry", "FrmWarehousesRegistry", "warehouseCode"}};
        for (String[] r : registries) {
            String id = id(type("save " + r[0] + " " + r[2] + "=CT_ONE"), "id_" + r[0]);
            assertTrue(type("open " + r[1]).contains(r[2] + "=CT_ONE"), r[1]);
            type("save " + r[0] + " id_" + r[0] + "=" + id + " " + r[2] + "=CT_TWO");
            String list = type("open " + r[1]);
            // Seeing CT_TWO while CT_ONE is gone shows the save by id updated the row instead of
            // adding one.
            assertTrue(list.contains(r[2] + "=CT_TWO") && !list.contains("CT_ONE"), list);
            // The delete answers "deleted <entity> <id>", trimmed of its line break.
            assertEquals("deleted " + r[0] + " " + id, type("delete " + r[0] + " " + id).trim());
            assertFalse(type("open " + r[1]).contains("CT_TWO"), r[1]);
        }
    }
}
