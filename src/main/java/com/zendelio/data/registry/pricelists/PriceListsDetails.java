/*
 * Stores one article's prices inside one price list and picks the price for a quantity. Before
 * each update calculateDicount rewrites all five discounted prices from price and discount, each
 * through discounted(). _getPriceFromQuantity reads only those discounted prices, so a tier whose
 * price changed is reflected there only after the record has been saved. The record is tied to its
 * list through id_PriceListsRegistry, which PriceListsRegistry.findArticleInPriceList queries
 * together with codTot.
 */
package com.zendelio.data.registry.pricelists;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.math.BigDecimal;
import java.util.List;

/**
 * One article (codTot) of a price list, with five quantity tiers 001-005: range from/to, price,
 * discount (a percentage: 10 means 10%) and discounted price.
 */
public class PriceListsDetails extends INBaseRecord {

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_PriceListsDetails = "";

    /**
     * Indexed because findArticleInPriceList and the details grid of FrmPriceListsRegistry both
     * filter on it.
     */
    @INAnnClass(save = "1", type = 2, json_Include = "1", createIndex = true)
    private String id_PriceListsRegistry = "";

    /**
     * Held next to the list id; findArticleInPriceList looks details up by id, not by this code.
     */
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String priceListsCode = "";

    /**
     * Indexed for the codTot lookup in findArticleInPriceList; one row per article is expected
     * there, since only the first match is returned.
     */
    @INAnnClass(save = "1", type = 2, json_Include = "1", createIndex = true)
    private String codTot = "";

    /**
     * Bounds are inclusive and default to 0 and 0, so an untouched tier matches only quantity 0.
     */
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double sellingRangeFrom001 = 0;
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double sellingRangeTo001 = 0;
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal sellingPrice001 = new BigDecimal(0);
    /**
     * Percentage as a double, turned into a BigDecimal through BigDecimal.valueOf when
     * discounting.
     */
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double sellingDiscount001 = 0;
    /**
     * Derived: rewritten by calculateDicount on each update, so a value typed in the grid is lost
     * at the next save.
     */
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal sellingPriceDiscount001 = new BigDecimal(0);

    /**
     * Checked only when tier 001 doesn't match, so a quantity inside both the 001 and 002 ranges
     * gets the 001 price; earlier tiers win any overlap.
     */
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double sellingRangeFrom002 = 0;
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double sellingRangeTo002 = 0;
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal sellingPrice002 = new BigDecimal(0);
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double sellingDiscount002 = 0;
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal sellingPriceDiscount002 = new BigDecimal(0);

    /**
     * A quantity that falls in a gap between tiers gets tier 001's price, through the fallback in
     * _getPriceFromQuantity.
     */
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double sellingRangeFrom003 = 0;
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double sellingRangeTo003 = 0;
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal sellingPrice003 = new BigDecimal(0);
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double sellingDiscount003 = 0;
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal sellingPriceDiscount003 = new BigDecimal(0);

    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double sellingRangeFrom004 = 0;
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double sellingRangeTo004 = 0;
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal sellingPrice004 = new BigDecimal(0);
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double sellingDiscount004 = 0;
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal sellingPriceDiscount004 = new BigDecimal(0);

    /**
     * Last tier tried; a quantity above its upper bound also gets tier 001's price.
     */
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double sellingRangeFrom005 = 0;
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double sellingRangeTo005 = 0;
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal sellingPrice005 = new BigDecimal(0);
    @INAnnClass(save = "1", type = 9, json_Include = "1")
    private double sellingDiscount005 = 0;
    @INAnnClass(save = "1", type = 10, json_Include = "1")
    private BigDecimal sellingPriceDiscount005 = new BigDecimal(0);

    /**
     * Discounted prices follow price and discount on every save.
     */
    @Override
    public void beforeRecordUpdate() {
        // Runs through the update hook, so the discounted prices a save stores match the price and
        // discount being saved.
        calculateDicount();
    }

    /**
     * Fills each tier's discounted price: price less discount percent (10.00 at 15 gives 8.50). A
     * null price gives a null discounted price.
     */
    public void calculateDicount() {
        // Each tier is computed on its own; a null price in one tier leaves the others untouched.
        sellingPriceDiscount001 = discounted(sellingPrice001, sellingDiscount001);
        sellingPriceDiscount002 = discounted(sellingPrice002, sellingDiscount002);
        sellingPriceDiscount003 = discounted(sellingPrice003, sellingDiscount003);
        sellingPriceDiscount004 = discounted(sellingPrice004, sellingDiscount004);
        sellingPriceDiscount005 = discounted(sellingPrice005, sellingDiscount005);
    }

    /**
     * Scales grow: 10.00 times 15.0 is 150.000, divided by 100 is 1.50000, and 10.00 minus that is
     * 8.50000, the 8.50 above with extra decimals. The discount has no bound: 120 on 10.00 gives
     * 12.00000 off and a result of -2.00000, and a negative discount raises the price.
     */
    private static BigDecimal discounted(BigDecimal price, double discount) {
        if (price == null) {
            return null;
        }
        // Dividing by 100 always terminates, so divide() needs no rounding mode.
        return price.subtract(price.multiply(BigDecimal.valueOf(discount)).divide(new BigDecimal(100)));
    }

    /**
     * The discounted price of the first tier, 001 to 005, whose range (bounds included) holds
     * quantity; tier 001 when none does.
     */
    public BigDecimal _getPriceFromQuantity(double quantity) {
        // Quantity 5 with tier 001 set from 1 to 10 stops here with 001's discounted price;
        // quantity 0 on an untouched record matches too, as its 0 to 0 range holds 0.
        if (sellingRangeFrom001 <= quantity && quantity <= sellingRangeTo001) return sellingPriceDiscount001;
        if (sellingRangeFrom002 <= quantity && quantity <= sellingRangeTo002) return sellingPriceDiscount002;
        if (sellingRangeFrom003 <= quantity && quantity <= sellingRangeTo003) return sellingPriceDiscount003;
        if (sellingRangeFrom004 <= quantity && quantity <= sellingRangeTo004) return sellingPriceDiscount004;
        if (sellingRangeFrom005 <= quantity && quantity <= sellingRangeTo005) return sellingPriceDiscount005;
        // Fallback: with tiers covering 1 to 20 only, quantity 50 gets tier 001's discounted
        // price, which is null when that tier's price was null at the last update.
        return sellingPriceDiscount001;
    }

    @Override
    public List<Class> _getClassDependentTable() {
        // Null rather than a list: no table is declared as depending on these details.
        return null;
    }

    public String getId_PriceListsDetails() {
        return id_PriceListsDetails;
    }

    public void setId_PriceListsDetails(String id_PriceListsDetails) {
        this.id_PriceListsDetails = id_PriceListsDetails;
    }

    public String getId_PriceListsRegistry() {
        return id_PriceListsRegistry;
    }

    public void setId_PriceListsRegistry(String id_PriceListsRegistry) {
        this.id_PriceListsRegistry = id_PriceListsRegistry;
    }

    public String getPriceListsCode() {
        return priceListsCode;
    }

    public void setPriceListsCode(String priceListsCode) {
        this.priceListsCode = priceListsCode;
    }

    public String getCodTot() {
        return codTot;
    }

    public void setCodTot(String codTot) {
        this.codTot = codTot;
    }

    /**
     * Plain accessors for the five tiers; FrmPriceListsRegistry builds its column field names from
     * the same 001 to 005 suffixes, so these names and those columns must stay in step.
     */
    public double getSellingRangeFrom001() { return sellingRangeFrom001; }
    public void setSellingRangeFrom001(double sellingRangeFrom001) { this.sellingRangeFrom001 = sellingRangeFrom001; }
    public double getSellingRangeTo001() { return sellingRangeTo001; }
    public void setSellingRangeTo001(double sellingRangeTo001) { this.sellingRangeTo001 = sellingRangeTo001; }
    public BigDecimal getSellingPrice001() { return sellingPrice001; }
    public void setSellingPrice001(BigDecimal sellingPrice001) { this.sellingPrice001 = sellingPrice001; }
    public double getSellingDiscount001() { return sellingDiscount001; }
    public void setSellingDiscount001(double sellingDiscount001) { this.sellingDiscount001 = sellingDiscount001; }
    /**
     * A discounted price set by hand lasts only until the next update, when calculateDicount
     * rewrites it.
     */
    public BigDecimal getSellingPriceDiscount001() { return sellingPriceDiscount001; }
    public void setSellingPriceDiscount001(BigDecimal sellingPriceDiscount001) { this.sellingPriceDiscount001 = sellingPriceDiscount001; }
    public double getSellingRangeFrom002() { return sellingRangeFrom002; }
    public void setSellingRangeFrom002(double sellingRangeFrom002) { this.sellingRangeFrom002 = sellingRangeFrom002; }
    public double getSellingRangeTo002() { return sellingRangeTo002; }
    public void setSellingRangeTo002(double sellingRangeTo002) { this.sellingRangeTo002 = sellingRangeTo002; }
    public BigDecimal getSellingPrice002() { return sellingPrice002; }
    public void setSellingPrice002(BigDecimal sellingPrice002) { this.sellingPrice002 = sellingPrice002; }
    public double getSellingDiscount002() { return sellingDiscount002; }
    public void setSellingDiscount002(double sellingDiscount002) { this.sellingDiscount002 = sellingDiscount002; }
    public BigDecimal getSellingPriceDiscount002() { return sellingPriceDiscount002; }
    public void setSellingPriceDiscount002(BigDecimal sellingPriceDiscount002) { this.sellingPriceDiscount002 = sellingPriceDiscount002; }
    public double getSellingRangeFrom003() { return sellingRangeFrom003; }
    public void setSellingRangeFrom003(double sellingRangeFrom003) { this.sellingRangeFrom003 = sellingRangeFrom003; }
    public double getSellingRangeTo003() { return sellingRangeTo003; }
    public void setSellingRangeTo003(double sellingRangeTo003) { this.sellingRangeTo003 = sellingRangeTo003; }
    public BigDecimal getSellingPrice003() { return sellingPrice003; }
    public void setSellingPrice003(BigDecimal sellingPrice003) { this.sellingPrice003 = sellingPrice003; }
    public double getSellingDiscount003() { return sellingDiscount003; }
    public void setSellingDiscount003(double sellingDiscount003) { this.sellingDiscount003 = sellingDiscount003; }
    public BigDecimal getSellingPriceDiscount003() { return sellingPriceDiscount003; }
    public void setSellingPriceDiscount003(BigDecimal sellingPriceDiscount003) { this.sellingPriceDiscount003 = sellingPriceDiscount003; }
    public double getSellingRangeFrom004() { return sellingRangeFrom004; }
    public void setSellingRangeFrom004(double sellingRangeFrom004) { this.sellingRangeFrom004 = sellingRangeFrom004; }
    public double getSellingRangeTo004() { return sellingRangeTo004; }
    public void setSellingRangeTo004(double sellingRangeTo004) { this.sellingRangeTo004 = sellingRangeTo004; }
    public BigDecimal getSellingPrice004() { return sellingPrice004; }
    public void setSellingPrice004(BigDecimal sellingPrice004) { this.sellingPrice004 = sellingPrice004; }
    public double getSellingDiscount004() { return sellingDiscount004; }
    public void setSellingDiscount004(double sellingDiscount004) { this.sellingDiscount004 = sellingDiscount004; }
    public BigDecimal getSellingPriceDiscount004() { return sellingPriceDiscount004; }
    public void setSellingPriceDiscount004(BigDecimal sellingPriceDiscount004) { this.sellingPriceDiscount004 = sellingPriceDiscount004; }
    public double getSellingRangeFrom005() { return sellingRangeFrom005; }
    public void setSellingRangeFrom005(double sellingRangeFrom005) { this.sellingRangeFrom005 = sellingRangeFrom005; }
    public double getSellingRangeTo005() { return sellingRangeTo005; }
    public void setSellingRangeTo005(double sellingRangeTo005) { this.sellingRangeTo005 = sellingRangeTo005; }
    public BigDecimal getSellingPrice005() { return sellingPrice005; }
    public void setSellingPrice005(BigDecimal sellingPrice005) { this.sellingPrice005 = sellingPrice005; }
    public double getSellingDiscount005() { return sellingDiscount005; }
    public void setSellingDiscount005(double sellingDiscount005) { this.sellingDiscount005 = sellingDiscount005; }
    public BigDecimal getSellingPriceDiscount005() { return sellingPriceDiscount005; }
    /**
     * Tier 005 is the last the form shows and the last _getPriceFromQuantity tries.
     */
    public void setSellingPriceDiscount005(BigDecimal sellingPriceDiscount005) { this.sellingPriceDiscount005 = sellingPriceDiscount005; }
}
