/*
 * Embedded HTTP server behind the import screen. Each request must carry the activity's key; its
 * headers are then shown on screen, a posted data field is imported as CSV into the filter
 * entity's class, and the reply is one HTML page listing all entities matching the filter item
 * plus a form to submit more CSV. The activity owns the key, filter item, handler and headers view
 * that this class reads.
 */
package net.sf.talmetec.entities.web;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.Response.Status;
import fi.iki.elonen.NanoHTTPD.ResponseException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.pridalio.ui.Toaster;
import net.sf.quabetra.StringIds;
import net.sf.talmetec.database.schema.Column;
import net.sf.talmetec.database.schema.TableSchema;
import net.sf.talmetec.entities.CrudItem;
import net.sf.talmetec.entities.CsvIo;
import net.sf.talmetec.entities.EntityManager;
import net.sf.talmetec.entities.ItemMapper;

final class ListImportServer extends fi.iki.elonen.NanoHTTPD {

    final AndroidWebServerActivity activity;

    public ListImportServer(AndroidWebServerActivity activity) {
        // Listens on the same port the activity prints in its address line.
        super(8765);
        this.activity = activity;
    }

    @Override
    public final Response serve(IHTTPSession session) {
        // Only a browser given the address shown on the screen, with its key, is served.
        if (!activity.key.equals(session.getParms().get("key"))) {
            return new Response(Status.FORBIDDEN, "text/plain", "FORBIDDEN");
        }
        Map<String, String> headers = session.getHeaders();
        StringBuilder headerText = new StringBuilder();
        for (Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = iterator.next();
            headerText.append(entry.getKey() + " : " + entry.getValue() + "\n");
        }
        // serve runs on the server's own threads, so the header text is handed to the main thread
        // through the activity's handler rather than set on the view here.
        activity.handler.post(new TextUpdater(this, headerText));

        Method method = session.getMethod();

        Map<String, String> files = new HashMap<>();

        if (Method.PUT.equals(method) || Method.POST.equals(method)) {
            try {
                // Adds the posted form fields to the session's parameters, which is where the data
                // field below is read; other methods skip this and only the query string counts.
                session.parseBody(files);
            } catch (IOException ioe) {
                return new Response(Status.INTERNAL_ERROR, "text/plain", "SERVER INTERNAL ERROR: IOException: " + ioe.getMessage());
            } catch (ResponseException re) {
                return new Response(re.getStatus(), "text/plain", re.getMessage());
            }
        }


        // Read after parseBody so that a posted data field is included.
        Map<String, String> parms = session.getParms();
        String msg = "";
        String data = parms.get("data");
        try {
            // A request without data, as the first GET, imports nothing and only shows the page.
            if (data != null) {
                // Rows go into the filter item's class; the returned message is shown as a toast
                // and again in the page. An import error does not end the request: the page is
                // still built from what the store now holds.
                msg = CsvIo.importCsv(new ByteArrayInputStream(data.getBytes("UTF-8")), activity.filterItem.getClass(), true, null) ;
                Toaster.showInfo(activity, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.showErrorWithTrace(activity, e.toString(), e);
        }
        // The listing is built after the import so newly imported rows already appear.
        Collection<CrudItem> all = EntityManager.getInstance().findAll(activity.filterItem);
        StringBuffer buffer = new StringBuffer();
        buffer.append("<h1>") ;
        buffer.append(all.size()+" " + (activity.getString(StringIds.list_item_count)) ) ;
        buffer.append("</h1>") ;
        buffer.append("<table>") ;
        buffer.append("<tr>") ;
        // Header cells come from the filter item's schema while each row uses its own item's
        // schema, so columns line up only while both list columns in the same order.
        TableSchema headerSchema = ItemMapper.buildValues(activity.filterItem);
        for (Column col : (List<Column>) headerSchema.columns) {
            buffer.append("<th>") ;
            buffer.append(col.name) ;
            buffer.append("</th>") ;
        }
        buffer.append("</tr>") ;
        for (Iterator<CrudItem> iterator = all.iterator(); iterator.hasNext(); ) {
            buffer.append("<tr>") ;
            CrudItem crudItem = iterator.next();
            TableSchema rowSchema = ItemMapper.buildValues(crudItem);
            for (Column col : (List<Column>) rowSchema.columns) {
                buffer.append("<td>") ;
                buffer.append(escapeHtml(String.valueOf(rowSchema.getValue(col)))) ;
                buffer.append("</td>") ;
            }
            buffer.append("</tr>") ;
        }
        buffer.append("</table>") ;
        // With no action attribute the browser posts back to the current URL, query string
        // included, so the key check passes again on submit.
        buffer.append("<form  method='post'> ");
        buffer.append(activity.getResources().getString(StringIds.listimport_importHints)+"<br>") ;
        if(msg != null && msg.length() > 0) {
            buffer.append("<font color='red'>") ;
            buffer.append(escapeHtml(msg)) ;
            buffer.append("</font><br>") ;
        }
        // The submitted text is written back so it can be corrected and sent again; on the first
        // GET data is null and escapeHtml turns it into an empty box.
        buffer.append("<TEXTAREA NAME='data' ROWS='20' COLS='100'>" + escapeHtml(data)+"</TEXTAREA>") ;
        buffer.append("<input type='submit' value='"+activity.getResources().getString(StringIds.listimport_importItems)+"'>");
        buffer.append("</form>");
        String html =
                "<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /><head><body>"+
                        buffer +
                        "</body></html>"
        ;

        return new Response(Status.OK, "text/html", html);
    }

    // Keeps submitted and stored text from being interpreted as markup
    private static String escapeHtml(String text) {
        if (text == null) {
            return "";
        }
        // The ampersand is replaced first so the entities added by later replacements are not
        // escaped twice; for example a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

}
