/*
 * Exercises the article registry through console commands and direct SQL queries. Covered are
 * category paths, generated codes with their default size and colour, VAT prices, child records,
 * assembled-product costing with production unloads, bar codes, and stock with its Excel export.
 * Small helpers find a colour row by its full code, read quoted JSON fields from command output,
 * check that a form's boxes name fields of a row, and post a goods movement the way a user does.
 * Each test chains commands using ids read from the previous output.
 */
package com.zendelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.inceptium.host.ConsoleHost;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;

/** J8–J14 articles: registry, sizes and colours, sub-screens, categories, assembled, codes, availability. */
class ArticlesTest extends ConsoleTestBase {

    /**
     * Tests pass base-001-001, the full code of the colour a newly saved article gets; the code is
     * spliced straight into the SQL.
     */
    private static String colour(String fullCode) throws Exception {
        return query("select id_ArticlesColors from ArticlesColors where fullCodeProduct='" + fullCode + "'");
    }

    private static String text(String output, String field) {
        // Only quoted values match, so numeric and boolean fields cannot be read this way; a
        // missing field fails the test.
        Matcher m = Pattern.compile("\"" + field + "\":\"([^\"]*)\"").matcher(output);
        assertTrue(m.find(), field + " in " + output);
        return m.group(1);
    }

    /** Every box of the form's card shows a field of the row the card is filled from. */
    private static void assertBoxesBound(String form, String row) {
        // Each card box line ends with its field name in brackets before "@"; since "." stops at
        // newlines, the match stays on one line. That name must appear as a JSON key in the row,
        // and a form with no boxes passes.
        Matcher m = Pattern.compile("box .* \\[(\\w+)\\] @").matcher(type("open " + form));
        while (m.find()) {
            assertTrue(row.contains("\"" + m.group(1) + "\":"), form + " box " + m.group(1) + " not in " + row);
        }
    }

    /** A goods movement as the user makes it: the card, a line, the card saved again. */
    private static void move(String type, String codTot, int quantity, long date) {
        // The line needs the card's id, so the card is saved before _getNewGoodsList is called.
        String mov = id(type("save GoodsManagement movementCode=" + type + " operationDate=" + date), "id_GoodsManagement");
        String line = id(type("call GoodsManagement _getNewGoodsList id_GoodsManagement=" + mov), "id_GoodsManagementList");
        type("save GoodsManagementList id_GoodsManagementList=" + line + " codTot=" + codTot + " movementQuantity=" + quantity);
        type("save GoodsManagement id_GoodsManagement=" + mov);
    }

    @Test
    void articleCardGivesCodeSizeColourFlagsCategoryAndPrice() throws Exception {
        String root = id(type("save ArticlesCategory description=Casa5"), "id_ArticlesCategory");
        String sub = id(type("call ArticlesCategory _getNewSubCategory id_ArticlesCategory=" + root), "id_ArticlesCategory");
        String cat = type("save ArticlesCategory id_ArticlesCategory=" + sub + " description=Cucina5");
        // The sub-category's code path joins the root and sub ids with a dash, and its description
        // path joins the descriptions with a slash.
        assertEquals(root + "-" + sub, text(cat, "categoryFullPathCode"));
        assertEquals("Casa5/Cucina5", text(cat, "categoryFullPathDescription"));
        assertTrue(type("open FrmArticlesCategory dbl_categoria=" + root).contains("row id_ArticlesCategory=" + sub + ": categoryFullPathDescription=Casa5/Cucina5"));

        // The category is given by that dash path; with no articlesBaseCode, one is generated.
        String saved = type("save ArticlesRegistry description=Pentola5 articlesBrandCode=BR5 vat=22 productDerivation=SERVICE articlesCategoryCode=" + root + "-" + sub);
        String article = id(saved, "id_ArticlesRegistry");
        String code = text(saved, "articlesBaseCode");
        // A generated base code has five upper-case letters or digits.
        assertTrue(code.matches("[A-Z0-9]{5}"), code);
        // productDerivation=SERVICE sets only servicesProduct among the three flags.
        assertTrue(saved.contains("\"assembledProduct\":false,\"basicMaterial\":false,\"servicesProduct\":true"), saved);
        assertEquals("Casa5/Cucina5", text(saved, "articlesCategoryDes"));
        String colour = colour(code + "-001-001");
        // The default colour hangs under a size coded 001 of this article.
        assertEquals("001", query("select s.code from ArticlesSizes s join ArticlesColors c on c.id_ArticlesSizes=s.id_ArticlesSizes where s.id_ArticlesRegistry=" + article + " and c.id_ArticlesColors=" + colour));
        // Reusing an existing base code is refused with the duplicate message, and the count below
        // stays 1.
        assertTrue(type("save ArticlesRegistry articlesBaseCode=" + code + " description=Altra5").contains("Codice Articolo già presente"));
        assertEquals("1", query("select count(*) from ArticlesRegistry where articlesBaseCode='" + code + "'"));
        assertBoxesBound("FrmArticlesRegistry", type("select ArticlesRegistry " + article));

        // a user whose price list lacks the article pays the colour's price, with VAT
        ConsoleHost user = new ConsoleHost("art5", "users");
        // Constructing the host is expected to leave a contact row for art5.
        String contact = query("select id_CustomersAndSuppliers from CustomersAndSuppliers where inceptiumUser='art5'");
        // NOLIST5 names a price list with no entry for the article.
        type("save CustomersAndSuppliers id_CustomersAndSuppliers=" + contact + " priceListCode=NOLIST5");
        type("save ArticlesColors id_ArticlesColors=" + colour + " sellingPrice=2.50");
        // 2.50 at 22% VAT: tax 0.55, total 3.05.
        assertTrue(user.exec("select ArticlesRegistry " + article).contains("\"sellingPrice\":2.5,\"sellingPriceTax\":0.55,\"sellingPriceTotVat\":3.05"));
    }

    @Test
    void newSizesAndColoursFollowBaseSizeColour() throws Exception {
        String article = id(type("save ArticlesRegistry articlesBaseCode=SZ5 description=Maglia5"), "id_ArticlesRegistry");
        // The new size comes back already linked to the article.
        String size = type("call ArticlesRegistry _getNewSize id_ArticlesRegistry=" + article);
        assertEquals(article, id(size, "id_ArticlesRegistry"));
        String idSize = id(size, "id_ArticlesSizes");
        type("save ArticlesSizes id_ArticlesSizes=" + idSize + " code=M description=Media");
        String colour = type("call ArticlesSizes _getNewColor id_ArticlesSizes=" + idSize);
        assertEquals(idSize, id(colour, "id_ArticlesSizes"));
        String saved = type("save ArticlesColors id_ArticlesColors=" + id(colour, "id_ArticlesColors") + " code=BLU description=Blu");
        // The full code joins base, size and colour codes: SZ5-M-BLU.
        assertEquals("SZ5-M-BLU", text(saved, "fullCodeProduct"));
        // Saving size M also gave it a default colour 001, so SZ5-M-001 exists.
        assertTrue(colour("SZ5-M-001") != null);
        assertTrue(type("open FrmSize dbl_articoli=" + article).contains("row id_ArticlesSizes=" + idSize + ": code=M | description=Media"));
        assertTrue(type("open FrmColors dbl_size=" + idSize).contains("code=BLU | description=Blu"));
    }

    @Test
    void featuresLinksNotesAndDocumentsHangOnTheArticle() {
        String article = id(type("save ArticlesRegistry articlesBaseCode=FT5 description=Tenda5"), "id_ArticlesRegistry");
        String feature = id(type("save FeaturesRegistry description=Cotone5"), "id_FeaturesRegistry");
        String af = id(type("call ArticlesRegistry _getNewFeatures id_ArticlesRegistry=" + article), "id_ArticlesFeatures");
        // Choosing a feature by id copies its description into feature_description.
        assertTrue(type("save ArticlesFeatures id_ArticlesFeatures=" + af + " id_FeaturesRegistry=" + feature).contains("\"feature_description\":\"Cotone5\""));
        assertTrue(type("open FrmArticlesFeatures dbl_articoli=" + article).contains("row id_ArticlesFeatures=" + af + ": description=Cotone5"));

        String link = type("call ArticlesRegistry _getNewArticlesLink id_ArticlesRegistry=" + article);
        // A new link starts with the article's code in codTot.
        assertEquals("FT5", text(link, "codTot"));
        type("save ArticlesRelativeLink id_ArticlesRelativeLink=" + id(link, "id_ArticlesRelativeLink") + " linkType=FOTO urlLink=http://img/ft5.jpg");
        assertTrue(type("open FrmArticlesLink dbl_articoli=" + article).contains("linkType=FOTO | urlLink=http://img/ft5.jpg"));
        // The FOTO link's URL becomes the article's imageURL.
        assertEquals("http://img/ft5.jpg", text(type("select ArticlesRegistry " + article), "imageURL"));

        String note = type("call ArticlesRegistry _getNewNote id_ArticlesRegistry=" + article);
        // The note reference is "Rif Article: " + code + " - " + description.
        assertEquals("Rif Article: FT5 - Tenda5", text(note, "description_record_Ref"));
        assertTrue(type("open FrmArticlesNote dbl_articoli=" + article).contains("row id_Inc_Note=" + id(note, "id_Inc_Note") + ":"));
        String doc = id(type("call ArticlesRegistry _getNewDocumentary id_ArticlesRegistry=" + article), "id_Documentary");
        assertTrue(type("open FrmArticlesDocumentry dbl_articoli=" + article).contains("row id_Documentary=" + doc + ":"));
    }

    @Test
    void assembledColourCostsItsComponentsAndRaccordaRedoesTheUnloads() throws Exception {
        type("save ArticlesRegistry articlesBaseCode=VT5 description=Vite5 productDerivation=BASIC_MATERIAL");
        // This base code contains a dash, so its colour code DD-5-001-001 has one more dash than
        // usual.
        type("save ArticlesRegistry articlesBaseCode=DD-5 description=Dado5 productDerivation=BASIC_MATERIAL");
        String kit = id(type("save ArticlesRegistry articlesBaseCode=KT5 description=Kit5 productDerivation=ASSEMBLED_PRODUCT"), "id_ArticlesRegistry");
        type("save ArticlesColors id_ArticlesColors=" + colour("VT5-001-001") + " sellingPrice=2.50");
        type("save ArticlesColors id_ArticlesColors=" + colour("DD-5-001-001") + " sellingPrice=1.20");
        String kitColour = colour("KT5-001-001");
        assertTrue(type("open FrmAssembled dbl_articoli=" + kit).contains("row id_QArticlesAssembled=" + kitColour + ":"));
        // Each call adds a new component row under the kit colour and returns its id.
        String vite = id(type("call ArticlesColors _addNewAssembled id_ArticlesColors=" + kitColour), "id_ArticleRegistryAssembledList");
        String dado = id(type("call ArticlesColors _addNewAssembled id_ArticlesColors=" + kitColour), "id_ArticleRegistryAssembledList");
        type("save ArticleRegistryAssembledList id_ArticleRegistryAssembledList=" + vite + " codTot=VT5-001-001 quantity=3");
        type("save ArticleRegistryAssembledList id_ArticleRegistryAssembledList=" + dado + " codTot=DD-5-001-001 quantity=2");
        String price = "select sellingPrice from ArticlesColors where id_ArticlesColors=" + kitColour;
        // Kit price is the sum of component price times quantity: 2.50 × 3 + 1.20 × 2 = 9.90.
        // BigDecimal.compareTo ignores scale, so 9.9 and 9.90 compare equal.
        assertEquals(0, new BigDecimal("9.90").compareTo(new BigDecimal(query(price))));
        // basicMatTotPrice is the component price times quantity: 2.5 × 3 = 7.5.
        assertTrue(type("open FrmAssembledList dbl_assembled=" + kitColour).contains("quantity=3.0 | unitOfMeasureCode= | sellingPrice=2.5 | basicMatTotPrice=7.5"));
        // a component's new price reaches the kit on the same save: 3 × 3 + 1.20 × 2
        type("save ArticlesColors id_ArticlesColors=" + colour("VT5-001-001") + " sellingPrice=3");
        assertEquals(0, new BigDecimal("11.40").compareTo(new BigDecimal(query(price))));

        // a production load of 2 kits unloads 2 × 3 screws; with 4 screws a kit, "Raccorda" redoes it
        type("save GoodsMovementType codMovement=PRD5 operationType=PRODUCTION_LOAD movementDescription=Produzione5");
        move("PRD5", "KT5-001-001", 2, System.currentTimeMillis());
        // Finds the screw line in the movement that points at the kit's load line, skipping
        // movements flagged deleted.
        String unload = "select l.movementQuantity from GoodsManagementList l join GoodsManagement g on g.id_GoodsManagement=l.id_GoodsManagement"
                + " join GoodsManagementList k on k.id_GoodsManagementList=g.id_GoodsManagementList where k.codTot='KT5-001-001' and l.codTot='VT5-001-001' and g.record_deleted=false";
        // 2 kits × 3 screws = 6.
        assertEquals(6, Double.parseDouble(query(unload)));
        type("save ArticleRegistryAssembledList id_ArticleRegistryAssembledList=" + vite + " quantity=4");
        // At 4 screws the kit costs 3 × 4 + 1.20 × 2 = 14.40.
        assertEquals(0, new BigDecimal("14.40").compareTo(new BigDecimal(query(price))));
        assertTrue(type("run Action_UpdateAssembledProduct id_ArticlesColors=" + kitColour).contains("status: TASK_END"));
        // After the action, the one non-deleted unload reads 2 × 4 = 8.
        assertEquals(8, Double.parseDouble(query(unload)));
    }

    @Test
    void barAndQrCodesOfAColour() throws Exception {
        type("save ArticlesRegistry articlesBaseCode=BC5 description=Lampada5");
        String colour = colour("BC5-001-001");
        // The other-code form lists colours keyed by their colour id.
        assertTrue(type("open FrmArticlesRegistryOtherCode").contains("row id_QArticlesRegistrySizeColor=" + colour + ":"));
        assertBoxesBound("FrmArticlesRegistryOtherCode", type("list QArticlesRegistrySizeColor where codTot='BC5-001-001'"));
        // codTot is sent empty, and the call fills it from the colour.
        String code = type("call ArticlesColors _getNewBarCode id_ArticlesColors=" + colour + " codTot=");
        assertEquals("BC5-001-001", text(code, "codTot"));
        type("save ArticlesRegistryOtherCode id_ArticlesRegistryOtherCode=" + id(code, "id_ArticlesRegistryOtherCode") + " codeType=BAR_CODE code=8005000000055");
        assertTrue(type("open FrmArticlesBarCode dbl_articoli_code=" + colour).contains("codeType=BAR_CODE | code=8005000000055"));
    }

    @Test
    void stockCountsFromTheLastInventoryAndExportsToExcel() throws Exception {
        type("save ArticlesRegistry articlesBaseCode=ST5 description=Sedia5");
        String colour = colour("ST5-001-001");
        // One movement type per operation, coded as the operation name plus 5.
        for (String t : new String[]{"INVENTORY", "LOADING", "PRODUCTION_LOAD", "UNLOADING"}) {
            type("save GoodsMovementType codMovement=" + t + "5 operationType=" + t);
        }
        long now = System.currentTimeMillis(), day = 86400000L;
        // This load predates the inventory, so it is not counted: 100 + 30 + 10 − 25 = 115.
        move("LOADING5", "ST5-001-001", 50, now - 2 * day);
        move("INVENTORY5", "ST5-001-001", 100, now - day);
        move("LOADING5", "ST5-001-001", 30, now);
        move("PRODUCTION_LOAD5", "ST5-001-001", 10, now);
        move("UNLOADING5", "ST5-001-001", 25, now);
        assertTrue(type("select ArticlesColors " + colour).contains("\"quantity\":115,"));
        assertTrue(type("open FrmColors dbl_size=" + query("select id_ArticlesSizes from ArticlesColors where id_ArticlesColors=" + colour)).contains("quantity=115"));

        File folder = Files.createTempDirectory("export5").toFile();
        // path_public_webfolder is pointed at a temporary folder so the export lands where the
        // test can open it.
        type("save INLocalStorage id_INLocalStorage=" + query("select id_INLocalStorage from INLocalStorage where keyName='path_public_webfolder'") + " keyValue=" + folder);
        // The export ends with an open-url event whose path ends in export_mag_ plus digits and
        // .xlsx.
        Matcher url = Pattern.compile("event: open url: .*/(export_mag_\\d+\\.xlsx)").matcher(type("run Action_Export_Mag"));
        assertTrue(url.find());
        try (Workbook book = WorkbookFactory.create(new File(folder, url.group(1)))) {
            Sheet sheet = book.getSheetAt(0);
            int codTot = -1;
            // Looks for the column whose header reads codTot in the first row.
            for (org.apache.poi.ss.usermodel.Cell c : sheet.getRow(0)) {
                codTot = c.getStringCellValue().equals("codTot") ? c.getColumnIndex() : codTot;
            }
            boolean found = false;
            for (Row r : sheet) {
                // Any row that holds the article's full code in that column passes.
                found |= r.getCell(codTot) != null && r.getCell(codTot).toString().equals("ST5-001-001");
            }
            assertTrue(found);
        }
    }
}
