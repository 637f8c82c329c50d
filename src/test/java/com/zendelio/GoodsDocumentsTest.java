/*
 * Tests of goods movements, movement types, production loads, invoices made from movements,
 * documents and the tree of imputation units, all through the admin console. An article saved with
 * a base code is then addressed by the colour full code "<base>-001-001", which the tests expect
 * the save to create. field pulls a quoted text value from an answer, colour and stock read the
 * ArticlesColors row of a full code, and movement builds a header with priced lines and saves the
 * header again. Stock is read as the text of the quantity column, so the expected strings such as
 * "3" and "-8" also fix its format.
 */
package com.zendelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J21–J27 goods movements, movement types, production load, invoice, documents, document types, imputation units. */
class GoodsDocumentsTest extends ConsoleTestBase {

    /** A text field of a printed record. */
    private static String field(String output, String name) {
        // Only quoted values match, so numeric fields, which the answers print unquoted, cannot be
        // read with this; an empty text value gives "".
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(output);
        assertTrue(m.find(), name + " in: " + output);
        return m.group(1);
    }

    private static String colour(String fullCode) throws Exception {
        // query gives null when no row matches, so a missing colour shows up as a null id in the
        // command.
        return query("select id_ArticlesColors from ArticlesColors where fullCodeProduct='" + fullCode + "'");
    }

    private static String stock(String fullCode) throws Exception {
        return query("select quantity from ArticlesColors where fullCodeProduct='" + fullCode + "'");
    }

    /** A movement of the given type with one line per codTot=quantity pair, price 10 and VAT 22, saved again. */
    private static String movement(String typeCode, String... lines) {
        // The header is saved first so that lines can be made under its id.
        String mov = id(type("save GoodsManagement movementCode=" + typeCode), "id_GoodsManagement");
        for (String line : lines) {
            // Each line is made by the header's _getNewGoodsList call and only then given its
            // fields.
            String l = id(type("call GoodsManagement _getNewGoodsList id_GoodsManagement=" + mov), "id_GoodsManagementList");
            // "GDK-001-001=4" splits into the full code "GDK-001-001" and the quantity "4".
            String[] cq = line.split("=");
            type("save GoodsManagementList id_GoodsManagementList=" + l + " codTot=" + cq[0] + " movementQuantity=" + cq[1] + " articlePrice=10 vat=22");
        }
        // Saving the header again with no fields changed is the step the tests rely on to copy the
        // header's data onto lines saved before it.
        type("save GoodsManagement id_GoodsManagement=" + mov);
        return mov;
    }

    @Test
    void goodsMovementTakesItsTypeAndKeepsLinesAndStock() throws Exception {
        type("save ArticlesRegistry articlesBaseCode=GD1 description=Pen");
        // The generated codMovement, not the description, is what a movement header refers to.
        String loading = field(type("save GoodsMovementType movementDescription=Carico operationType=LOADING"), "codMovement");
        String mov = id(type("save GoodsManagement movementCode=" + loading), "id_GoodsManagement");
        String line = id(type("call GoodsManagement _getNewGoodsList id_GoodsManagement=" + mov), "id_GoodsManagementList");
        String saved = type("save GoodsManagementList id_GoodsManagementList=" + line + " codTot=GD1-001-001 movementQuantity=3 articlePrice=10 vat=22");
        // 3 × 10 = 30, 22% of 30 = 6.6, 30 + 6.6 = 36.6; numbers print unquoted and without
        // trailing zeros.
        assertTrue(saved.contains("\"description\":\"Pen\",\"movementQuantity\":3,\"articlePrice\":10") && saved.contains("\"articlePriceTot\":30,\"articlePriceTotVat\":36.6,\"articleTotTax\":6.6"), saved);
        // the line saved after its header takes the header's type and moves the stock at once
        assertEquals("LOADING", query("select operationType from GoodsManagementList where id_GoodsManagementList=" + line));
        assertEquals("3", stock("GD1-001-001"));

        // operationDate is given in epoch milliseconds.
        String out = type("save GoodsManagement id_GoodsManagement=" + mov + " orderCode=GDORD operationDate=1700000000000");
        assertTrue(out.contains("\"operationType\":\"LOADING\",\"movementType\":\"Carico\""), out);
        // The header's date and order code are copied onto the line by this save.
        assertEquals("LOADING 1700000000000 GDORD", query("select concat(operationType,' ',operationDate,' ',orderCode) from GoodsManagementList where id_GoodsManagementList=" + line));
        // The stock is still 3, so saving the header again does not move the stock a second time.
        assertEquals("3", stock("GD1-001-001"));
        assertTrue(type("open FrmGoodsManagement").contains("row id_GoodsManagement=" + mov + ": id_GoodsManagement=" + mov + " | movementType=Carico"));
        // dbl_mov_magazzino filters the lines screen to one movement; the list prints the quantity
        // as 3.0.
        assertTrue(type("open FrmGoodsManagementList dbl_mov_magazzino=" + mov).contains("row id_GoodsManagementList=" + line + ": codTot=GD1-001-001 | description=Pen | movementQuantity=3.0"));

        // Like contacts, the movement is selected before its sub-record calls.
        type("select GoodsManagement " + mov);
        // The new note's text names the movement id, its type description and its operation type.
        assertTrue(type("call GoodsManagement _getNewNote id_GoodsManagement=" + mov).contains("Rif Documento: " + mov + " - Carico - LOADING"));
        type("call GoodsManagement _getNewDocumentary id_GoodsManagement=" + mov);
        type("call GoodsManagement _getNewNotification id_GoodsManagement=" + mov);
        assertTrue(type("open FrmGoodsManagementNote dbl_mov_magazzino=" + mov).contains("row id_Inc_Note="));
        assertTrue(type("open FrmGoodsManagementDocumentry dbl_mov_magazzino=" + mov).contains("row id_Documentary="));
        assertTrue(type("open FrmGoodsManagementNotificaiton dbl_mov_magazzino=" + mov).contains("row id_INNotification="));
    }

    @Test
    void movementTypeGetsCodeAndUnloadingTypeIsLocked() throws Exception {
        // A new movement type gets a generated code of three uppercase letters or digits.
        String code = field(type("save GoodsMovementType movementDescription=Reso operationType=UNLOADING"), "codMovement");
        assertTrue(code.matches("[A-Z0-9]{3}"), code);
        assertTrue(type("open FrmGoodsMovementType").contains("codMovement=" + code + " | operationType=UNLOADING | movementDescription=Reso"));
        // UNLOADING_BM is a movement type the database already holds; the test does not create it.
        String unloading = query("select id_GoodsMovementType from GoodsMovementType where codMovement='UNLOADING_BM'");
        // Both the edit and the delete are refused with a message, and the unchanged description
        // below shows nothing was written.
        assertTrue(type("save GoodsMovementType id_GoodsMovementType=" + unloading + " movementDescription=X").startsWith("message: Questo Record Non"));
        assertTrue(type("delete GoodsMovementType " + unloading).startsWith("message: Questo Record Non"));
        assertEquals("Scarico Materie Prime", query("select movementDescription from GoodsMovementType where id_GoodsMovementType=" + unloading));
    }

    @Test
    void productionLoadUnloadsComponentsOnce() throws Exception {
        type("save ArticlesRegistry articlesBaseCode=GDP description=Pen");
        type("save ArticlesRegistry articlesBaseCode=GDR description=Ink");
        // ASSEMBLED_PRODUCT makes the kit an article built from components.
        type("save ArticlesRegistry articlesBaseCode=GDK description=Kit productDerivation=ASSEMBLED_PRODUCT");
        // Each entry is a component code and its quantity per kit.
        for (String component : new String[]{"GDP-001-001=2", "GDR-001-001=0.5"}) {
            String[] cq = component.split("=");
            // _addNewAssembled is called on the kit's colour row and gives a new assembly line.
            String a = id(type("call ArticlesColors _addNewAssembled id_ArticlesColors=" + colour("GDK-001-001")), "id_ArticleRegistryAssembledList");
            type("save ArticleRegistryAssembledList id_ArticleRegistryAssembledList=" + a + " codTot=" + cq[0] + " quantity=" + cq[1]);
        }
        String production = field(type("save GoodsMovementType movementDescription=Produzione operationType=PRODUCTION_LOAD"), "codMovement");
        String mov = movement(production, "GDK-001-001=4");
        // A further save of the production header; the stocks below show the components are still
        // unloaded only once.
        type("save GoodsManagement id_GoodsManagement=" + mov);
        // The derived unloading is a UNLOADING_BM header whose id_GoodsManagementList points at a
        // line of the production movement.
        String derived = "from GoodsManagement g join GoodsManagementList l on l.id_GoodsManagement=g.id_GoodsManagement where g.movementCode='UNLOADING_BM' and g.id_GoodsManagementList in (select id_GoodsManagementList from GoodsManagementList where id_GoodsManagement=" + mov + ")";
        // 4 kits × 2 pens = 8 and 4 × 0.5 ink = 2, each on an UNLOADING line, sorted by code.
        assertEquals("GDP-001-001 8 UNLOADING, GDR-001-001 2 UNLOADING", query("select group_concat(concat(l.codTot,' ',l.movementQuantity,' ',l.operationType) order by l.codTot separator ', ') " + derived));
        assertEquals("-8", stock("GDP-001-001"));
        assertEquals("-2", stock("GDR-001-001"));
        // The kits themselves are loaded: 4 in stock.
        assertEquals("4", stock("GDK-001-001"));
        String unloading = query("select g.id_GoodsManagement " + derived);
        // The derived movement refuses both edit and delete with its own message.
        assertTrue(type("save GoodsManagement id_GoodsManagement=" + unloading + " movementDescription=x").startsWith("message: Questo movimento Non"));
        assertTrue(type("delete GoodsManagement " + unloading).startsWith("message: Questo movimento Non"));

        // Deleting the production movement also removes the derived header and its lines.
        type("delete GoodsManagement " + mov);
        assertEquals("0", query("select count(*) " + derived));
        assertEquals("0", query("select count(*) from GoodsManagement where id_GoodsManagement=" + unloading));
        // deleting the production line instead also takes the unloading and its lines
        String other = movement(production, "GDK-001-001=1");
        // The movement has one line, so the first row is that line.
        String line = query("select id_GoodsManagementList from GoodsManagementList where id_GoodsManagement=" + other);
        String unloadingOther = query("select id_GoodsManagement from GoodsManagement where id_GoodsManagementList='" + line + "'");
        // One derived line per component of the kit.
        assertEquals("2", query("select count(*) from GoodsManagementList where id_GoodsManagement=" + unloadingOther));
        // Deleting only the production line, not its header, is enough to remove the derived
        // unloading and its lines.
        type("delete GoodsManagementList " + line);
        assertEquals("0", query("select count(*) from GoodsManagementList where id_GoodsManagement=" + unloadingOther));
        assertEquals("0", query("select count(*) from GoodsManagement where id_GoodsManagement=" + unloadingOther));
    }

    @Test
    void invoiceTakesWhatIsNotYetInvoiced() throws Exception {
        type("save ArticlesRegistry articlesBaseCode=GDI description=Cup");
        type("save ArticlesRegistry articlesBaseCode=GDJ description=Mug");
        String docType = field(type("save DocumentMovmentType movementDescription=Fattura operationType=SALE"), "codMovement");
        // The stored setting movmentTypeCodeForGoodMovementAutoGen is pointed at the new document
        // type, which the invoice action then uses; the setting row already exists and is found by
        // its key.
        type("save INLocalStorage id_INLocalStorage=" + query("select id_INLocalStorage from INLocalStorage where keyName='movmentTypeCodeForGoodMovementAutoGen'") + " keyValue=" + docType);
        String loading = field(type("save GoodsMovementType movementDescription=Vendita operationType=UNLOADING"), "codMovement");
        // Two lines at price 10 and VAT 22: 3 × 10 + 2 × 10 = 50 net and 61 with VAT.
        String mov = movement(loading, "GDI-001-001=3", "GDJ-001-001=2");

        // The action ends by showing the documents screen of the movement.
        String run = type("run Action_Make_Fatt id_GoodsManagement=" + mov);
        assertTrue(run.contains("status: TASK_END") && run.contains("event: show FrmDocumentManOfGoodsMov"), run);
        String doc = query("select id_DocumentManagement from DocumentManagement where id_GoodsManagement='" + mov + "'");
        // The document takes the configured type and its description, with totals 50.00 and 61.00.
        assertEquals(docType + " Fattura 50.00 61.00", query("select concat(movementCode,' ',movementType,' ',round(documentTotalPrice,2),' ',round(documentTotalPriceVAT,2)) from DocumentManagement where id_DocumentManagement=" + doc));
        assertEquals("GDI-001-001 3, GDJ-001-001 2", query("select group_concat(concat(codTot,' ',movementQuantity) order by codTot separator ', ') from DocumentManagementList where id_DocumentManagement=" + doc));
        // The movement is passed to this screen through a dotted path to a card field.
        assertTrue(type("open FrmDocumentManOfGoodsMov FrmGoodsManagment.card_detail.id_GoodsManagement_box=" + mov).contains("row id_DocumentManagement=" + doc + ": movementType=Fattura"));

        type("run Action_Make_Fatt id_GoodsManagement=" + mov);
        // A second run with nothing new to invoice makes no further document.
        assertEquals("1", query("select count(*) from DocumentManagement where id_GoodsManagement='" + mov + "'"));
        // Raises the GDI line from 3 to 5, taking the first line found with that code.
        type("save GoodsManagementList id_GoodsManagementList=" + query("select id_GoodsManagementList from GoodsManagementList where codTot='GDI-001-001'") + " movementQuantity=5");
        type("run Action_Make_Fatt id_GoodsManagement=" + mov);
        // The next run makes a second document holding only the difference, 5 − 3 = 2; GDJ is
        // already fully invoiced and does not appear.
        assertEquals("GDI-001-001 2", query("select concat(l.codTot,' ',l.movementQuantity) from DocumentManagementList l join DocumentManagement d on d.id_DocumentManagement=l.id_DocumentManagement where d.id_GoodsManagement='" + mov + "' and d.id_DocumentManagement<>" + doc));
    }

    @Test
    void documentSumsItsLinesAndTypeGetsCode() throws Exception {
        type("save ArticlesRegistry articlesBaseCode=GDD description=Pad");
        String docType = field(type("save DocumentMovmentType movementDescription=Nota operationType=LOADING"), "codMovement");
        assertTrue(docType.matches("[A-Z0-9]{3}") && type("open FrmDocumentMovementType").contains("codMovement=" + docType + " | operationType=LOADING"), docType);
        // The person is referred to by its generated personCode.
        String person = field(type("save CustomersAndSuppliers personName=Gino companyName=GdCo"), "personCode");
        String created = type("save DocumentManagement movementCode=" + docType + " personCode=" + person);
        // A new document starts with all totals at zero.
        assertTrue(created.contains("\"documentTotalPrice\":0,\"documentTotalVAT\":0,\"documentTotalPriceVAT\":0"), created);
        String doc = id(created, "id_DocumentManagement");
        // Each entry is quantity, price and VAT: 2 × 7.5 = 15 with 3.3 VAT, and 4 × 2 = 8 with
        // 0.32 VAT.
        String[][] lines = {{"2", "7.5", "22"}, {"4", "2", "4"}};
        String first = null;
        String line = null;
        for (String[] l : lines) {
            line = id(type("call DocumentManagement _getNewDocumentList id_DocumentManagement=" + doc), "id_DocumentManagementList");
            String out = type("save DocumentManagementList id_DocumentManagementList=" + line + " codTot=GDD-001-001 movementQuantity=" + l[0] + " articlePrice=" + l[1] + " vat=" + l[2]);
            // The first answer is kept for checking; line ends up holding the last line's id.
            first = first == null ? out : first;
        }
        assertTrue(first.contains("\"description\":\"Pad\"") && first.contains("\"articlePriceTot\":15,\"articlePriceTotVat\":18.3,\"articleTotTax\":3.3"), first);
        // the header follows its lines at once, and a deleted line leaves its totals
        String totals = "select concat(round(documentTotalPrice,2),' ',round(documentTotalVAT,2),' ',round(documentTotalPriceVAT,2)) from DocumentManagement where id_DocumentManagement=" + doc;
        // 15 + 8 = 23 net, 3.3 + 0.32 = 3.62 VAT, 26.62 in all, without saving the header.
        assertEquals("23.00 3.62 26.62", query(totals));
        type("delete DocumentManagementList " + line);
        // Deleting the second line takes its 8 and 0.32 off the totals.
        assertEquals("15.00 3.30 18.30", query(totals));
        String saved = type("save DocumentManagement id_DocumentManagement=" + doc);
        assertTrue(saved.contains("\"operationType\":\"LOADING\",\"movementType\":\"Nota\"") && saved.contains("\"documentTotalPrice\":15,\"documentTotalVAT\":3.3,\"documentTotalPriceVAT\":18.3"), saved);
        // The list shows the company of the document's person.
        assertTrue(type("open FrmDocumentManagement").contains("row id_DocumentManagement=" + doc + ": movementType=Nota | companyName=GdCo"));
        assertTrue(type("open FrmDocumentManagementList dbl_up_document=" + doc).contains("codTot=GDD-001-001 | description=Pad | articlePrice=7.5 | movementQuantity=2.0 | articlePriceTot=15"));

        type("select DocumentManagement " + doc);
        // The note text adds the company name after the type and operation.
        assertTrue(type("call DocumentManagement _getNewNote id_DocumentManagement=" + doc).contains("Rif Documento: " + doc + " - Nota - LOADING - GdCo"));
        type("call DocumentManagement _getNewDocumentary id_DocumentManagement=" + doc);
        type("call DocumentManagement _getNewNotification id_DocumentManagement=" + doc);
        assertTrue(type("open FrmDocumentManagementNote dbl_up_document=" + doc).contains("row id_Inc_Note="));
        assertTrue(type("open FrmDocumentManagementDocumentary dbl_up_document=" + doc).contains("row id_Documentary="));
        assertTrue(type("open FrmDocumentManagementNotificaiton dbl_up_document=" + doc).contains("row id_INNotification="));
    }

    @Test
    void imputationUnitPathsFollowTheParents() throws Exception {
        // Passing @dbl_inputeUnit as the parent gives a root, whose saved record shows an empty
        // id_Father.
        String root = id(type("call InputeUnit _getNewSubInputeUnit id_InputeUnit=@dbl_inputeUnit"), "id_InputeUnit");
        // A root's path code is its own id and its path description its own description.
        assertTrue(type("save InputeUnit id_InputeUnit=" + root + " description=GdItalia").contains("\"id_Father\":\"\",\"categoryFullPathCode\":\"" + root + "\",\"categoryFullPathDescription\":\"GdItalia\""));
        String child = id(type("call InputeUnit _getNewSubInputeUnit id_InputeUnit=" + root), "id_InputeUnit");
        type("save InputeUnit id_InputeUnit=" + child + " description=Sede");
        String leaf = id(type("call InputeUnit _getNewSubInputeUnit id_InputeUnit=" + child), "id_InputeUnit");
        String out = type("save InputeUnit id_InputeUnit=" + leaf + " description=Ufficio");
        // Path codes join the ids from root down with "-", descriptions with "/".
        assertTrue(out.contains("\"categoryFullPathCode\":\"" + root + "-" + child + "-" + leaf + "\",\"categoryFullPathDescription\":\"GdItalia/Sede/Ufficio\""), out);
        // Filtering by the child lists the leaf below it.
        assertTrue(type("open FrmInputeUnit dbl_inputeUnit=" + child).contains("row id_InputeUnit=" + leaf + ": categoryFullPathDescription=GdItalia/Sede/Ufficio"));
        // Moving the leaf under the root rebuilds its paths on this save alone: root-leaf and
        // GdItalia/Ufficio.
        out = type("save InputeUnit id_InputeUnit=" + leaf + " id_Father=" + root);
        assertTrue(out.contains("\"categoryFullPathCode\":\"" + root + "-" + leaf + "\",\"categoryFullPathDescription\":\"GdItalia/Ufficio\""), out);
    }
}
