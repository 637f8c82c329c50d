/*
 * Order form variant shown as a dialog, with record adding turned off and the list filtered to one
 * order code. initComponent runs the full parent build first, since init2 changes the list and
 * data source that build creates.
 */
package com.zendelio.data.orderman.form;

import com.zendelio.data.goodsman.form.FrmGoodsManagement;
import com.zendelio.data.orderman.QOrderManagment;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;

public class FrmOrderManagementOfGoods extends FrmOrderManagement {

    @Override
    public void initComponent(INHttpRequestParams param, INWebSession session) {
        super.initComponent(param, session);
        init2(param, session);
    }

    private void init2(INHttpRequestParams param, INWebSession session) {
        
        setDialogFrame(true);
        
        getDb_list().setAddRecord(false);
        
        // A FrmGoodsManagement is built only to read the alias name of its order code box; the
        // filter keeps orders whose orderCode equals @ plus that alias.
        getDatasource().setSelectRecordCommand("callappcommand?command=getrecords::class=" + QOrderManagment.class.getCanonicalName() + "::incfilter=orderCode<eq>'@" + FrmGoodsManagement.getNewIstance(param, session).getOrderCode().getAliasName() + "'");
    }
    

    
}
