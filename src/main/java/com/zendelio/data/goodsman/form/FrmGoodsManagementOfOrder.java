/*
 * The movements form narrowed to one order. It runs the full parent build, then filters the list
 * by order code and disables the copy-from-order button.
 */
package com.zendelio.data.goodsman.form;

import com.zendelio.data.goodsman.QGoodsManagement;
import com.zendelio.data.orderman.form.FrmOrderManagement;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;

public class FrmGoodsManagementOfOrder extends FrmGoodsManagement {

    @Override
    public void initComponent(INHttpRequestParams param, INWebSession session) {
        super.initComponent(param, session);
        init2(param,session);
    }
    private void init2(INHttpRequestParams param, INWebSession session){
        setDialogFrame(true);
        
        // Builds a FrmOrderManagement only to read its order code box alias. Movements are then
        // filtered to those whose orderCode equals that box's value.
        getDatasource().setSelectRecordCommand("callappcommand?command=getrecords::class=" + QGoodsManagement.class.getCanonicalName() + "::incfilter=orderCode<eq>'@" + FrmOrderManagement.getNewInstance(param, session).getOrdercode().getAliasName() + "'");
        getBt_carica_ordine().setBackgroundColor("#d9d7d4");
        // The copy button stays visible, greyed, but has no action.
        getBt_carica_ordine().setActionEvent(null);
        // New movements cannot be added from this list.
        getDb_list().setAddRecord(false);
        
    }
}
