/*
 * Shows InputeUnit records as an editable tree. The data source keys rows on id_InputeUnit and
 * links children through id_Father. A new record is created by calling _getNewSubInputeUnit, with
 * id_InputeUnit taken from the tree aliased dbl_inputeUnit.
 */
package com.zendelio.data.inpute.form;

import com.zendelio.data.inpute.InputeUnit;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.dblist.INDBTreeView;
import com.inceptium.gui.desktop.form.INForm;

public class FrmInputeUnit   extends INForm {

   
    public FrmInputeUnit() {
        super( );
        this.init();
    }
    
    private void init()
    {
       this.setTitle("Centri di impotazione");
       this.setDimension(1000, 650);
       INDataSource dataSource=new INDataSource(InputeUnit.class,"id_InputeUnit");
       dataSource.setDataSourceClassNameForUpdate(InputeUnit.class);
       dataSource.setFieldNameIDDependedClass("id_Father");
       dataSource.setRecoversIDFromAlias("dbl_inputeUnit");
       dataSource.setNewRecordCommand(InputeUnit.class, "_getNewSubInputeUnit", "id_InputeUnit=@dbl_inputeUnit");
       INDBTreeView bTreeView=new INDBTreeView("dbl_inputeUnit",dataSource);
       bTreeView.setInLineEdit(true);
       bTreeView.setDataSource(dataSource);
       // The first column shows the "/"-joined path that InputeUnit rebuilds before each update.
       bTreeView.AddDBListColumn("Percorso","categoryFullPathDescription",INDBListColumnType.TEXT);
       bTreeView.AddDBListColumn("Imputabile","description",INDBListColumnType.TEXT);
       this.AddComponents(bTreeView);
    }
    
}
