/*
 * Builds a notes dialog for the selected article, with a list of Inc_Note records in the
 * consultation card and a detail card filled in by CardPanelNote. The list keeps only notes whose
 * class_TableRef is ArticlesRegistry's canonical name and whose id_record_Ref matches the row in
 * dbl_articoli. This keeps out notes of other tables that share the same record id.
 */
package com.zendelio.data.registry.articles.form;

import com.zendelio.data.registry.articles.ArticlesRegistry;
import com.inceptium.gui.desktop.db.INDataSource;
import com.inceptium.gui.desktop.dblist.INDBList;
import com.inceptium.gui.desktop.dblist.INDBListColumnType;
import com.inceptium.gui.desktop.form.data.INStandardDataForm;
import com.innote.data.Inc_Note;
import com.innote.data.form.CardPanelNote;

import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FrmArticlesNote extends INStandardDataForm
{
   

    
    public FrmArticlesNote()
    {
  
        // The whole build runs in the constructor. If init throws, the exception is only logged,
        // and the form keeps whatever components were added before the failure.
        try {
            init();
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(FrmArticlesNote.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    private void init() throws UnsupportedEncodingException
    {
        setTitle("Note");
        setDimension(800,750);
        setDialogFrame(true);
        INDataSource data=new INDataSource(Inc_Note.class,"id_Inc_Note");
        data.setSelectRecordCommand("callappcommand?command=getrecords::class="+Inc_Note.class.getCanonicalName()+"::incfilter=class_TableRef<eq>'"+ArticlesRegistry.class.getCanonicalName()+"'<and>id_record_Ref<eq>'@dbl_articoli' ");
        // New notes come from ArticlesRegistry's _getNewNote command, with the article id taken
        // from dbl_articoli.
        data.setNewRecordCommand(ArticlesRegistry.class,"_getNewNote","id_ArticlesRegistry=@dbl_articoli");    
        INDBList lista=new INDBList("db_list_note",data,getCard_detail());
        lista.AddDBListColumn("Titolo", "title", INDBListColumnType.TEXT);
        lista.AddDBListColumn("Data registrazione", "note_Date", INDBListColumnType.DATE);
        lista.AddDBListColumn("Proprietario", "userWhoWrites", INDBListColumnType.TEXT);
        getCard_consultation().AddComponents(lista);
        // The detail card gets its own Inc_Note data source, separate from the list's. It is set
        // before CardPanelNote receives the card and the list and runs init.
        INDataSource data_sourceScheda=new INDataSource(Inc_Note.class);
        getCard_detail().setDataSource(data_sourceScheda);
        CardPanelNote card=new CardPanelNote(getCard_detail(),lista);
        card.init();
    }

   
   
    
  
    
}
