/*
 * Stores one payment type, a code plus a description, and generates a unique code on insert when
 * none was given.
 */
package com.zendelio.data.cart;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;
import com.inceptium.db.model.locktable.INLockTableController;
import com.inceptium.util.code.INCodeGeneration;

import java.util.List;

public class UserCartPaymentType extends INBaseRecord {

    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_UserCartPaymentType = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String codPaymentType = "";
    @INAnnClass(save = "1", type = 2, size = 500, json_Include = "1")
    private String paymentTypedescription = "";

    public String getPaymentTypedescription() {
        return paymentTypedescription;
    }

    public void setPaymentTypedescription(String paymentTypedescription) {
        this.paymentTypedescription = paymentTypedescription;
    }

    public String getId_UserCartPaymentType() {
        return id_UserCartPaymentType;
    }

    public void setId_UserCartPaymentType(String id_UserCartPaymentType) {
        this.id_UserCartPaymentType = id_UserCartPaymentType;
    }

    public String getCodPaymentType() {
        return codPaymentType;
    }

    public void setCodPaymentType(String codPaymentType) {
        this.codPaymentType = codPaymentType;
    }

    /**
     * Genera un codice univoco per il tipo di pagamento se non è impostato
     */
    @Override
    public void beforeRecordInsert() {
        // Generation runs only on insert and only when the code is empty, so a code supplied by
        // the caller is kept and updates never change it.
        if (codPaymentType.isEmpty()) {
            // The lock controller works on this record's connection and is given the pattern
            // string and flag for INCodeGeneration unchanged.
            INLockTableController controller_lock = new INLockTableController(getSql_connection(), new INCodeGeneration("AAAAAA", false));
            // The new code is chosen as unique within the codPaymentType column of the table for
            // this class.
            setCodPaymentType(controller_lock.getNewUniqueCodeForTable(this.getClass(), "codPaymentType"));
        }
    }

    /**
     * Classi correlate in rapporto 1:n con questa classe
     *
     * @return nessuna classe dipendente
     */
    @Override
    public List<Class> _getClassDependentTable() {
        // Returns null rather than an empty list, so no dependent classes are declared.
        return null;
    }
}
