/*
 * Reuses the document form as a dialog that shows only the documents belonging to one
 * goods-management record, and turns off adding rows from its list.
 */
package com.zendelio.data.docmanag.form;

import com.zendelio.data.docmanag.QDocumentManagement;
import com.zendelio.data.goodsman.form.FrmGoodsManagement;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;

public class FrmDocumentManOfGoodsMov extends FrmDocumentManagement {

    @Override
    public void initComponent(INHttpRequestParams param, INWebSession session) {
        // The parent must run first because it creates the datasource and list that init2 changes.
        // Before that, getDatasource and getLista return null.
        super.initComponent(param, session);
        init2(param, session);
    }

    private void init2(INHttpRequestParams param, INWebSession session) {
        this.setDialogFrame(true);

        // The filter compares id_GoodsManagement with '@' plus the alias of the goods form's id
        // box, so the rows shown follow the value held in that box.
        getDatasource().setSelectRecordCommand("callappcommand?command=getrecords::class=" + QDocumentManagement.class.getCanonicalName() + "::incfilter=id_GoodsManagement<eq>'@" + FrmGoodsManagement.getNewIstance(param, session).getId_GoodsManagement_box().getAliasName() + "'");
        getLista().setAddRecord(false);

    }
}
