// Stand-in for the shop's PDF services (list report, technical sheets, merged sheets), made with
// Apache PDFBox. Used only by shopstub.ShopServer.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

class ShopPdf {
    static final float MARGIN = 50;
    static final float LINE = 16;

    final PDDocument document = new PDDocument();
    final PDType1Font regular = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
    final PDType1Font bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
    PDPageContentStream content;
    float y;

    /** The report of a product list, from the app's listdata JSON. */
    static byte[] listReport(String listdata) throws IOException {
        JsonObject list = new JsonParser().parse(listdata).getAsJsonObject();
        ShopPdf pdf = new ShopPdf();
        pdf.line(pdf.bold, 16, "Productlijst: " + text(list, "name"));
        pdf.line(pdf.regular, 10, "Klant: " + text(list, "clientNumber") + "    Taal: " + text(list, "language"));
        pdf.y -= LINE;
        pdf.row(pdf.bold, "Artikel", "Omschrijving", "Aantal", "Prijs", "Totaal");
        JsonElement products = list.get("products");
        if (products != null && products.isJsonArray()) {
            for (JsonElement element : products.getAsJsonArray()) {
                JsonObject product = element.getAsJsonObject();
                pdf.row(pdf.regular, text(product, "sku"), text(product, "description"), text(product, "quantity"),
                        text(product, "price"), text(product, "total"));
            }
        }
        pdf.y -= LINE;
        pdf.line(pdf.bold, 12, "Totaal: " + text(list, "total"));
        return pdf.save();
    }

    /** A one-page sheet for a product's attachment. */
    static byte[] sheet(ShopData.Item item, String usage) throws IOException {
        ShopPdf pdf = new ShopPdf();
        pdf.line(pdf.bold, 16, ("TECHNICAL".equals(usage) ? "Technische fiche " : "Handleiding ") + item.partNumber);
        pdf.line(pdf.bold, 12, item.name);
        pdf.line(pdf.regular, 10, "Merk: " + item.manufacturer);
        pdf.line(pdf.regular, 10, item.longDescription);
        for (ShopData.Attribute attribute : item.attributes) {
            if (attribute.displayable && !"SELClassification".equals(attribute.identifier)) {
                pdf.line(pdf.regular, 10, attribute.name + ": " + attribute.value);
            }
        }
        return pdf.save();
    }

    /** The given PDFs, one after the other, in one document. */
    static byte[] merge(List<byte[]> pdfs) throws IOException {
        List<PDDocument> sources = new ArrayList<>();
        try (PDDocument merged = new PDDocument()) {
            PDFMergerUtility merger = new PDFMergerUtility();
            for (byte[] bytes : pdfs) {
                PDDocument source = Loader.loadPDF(bytes);
                sources.add(source);
                merger.appendDocument(merged, source);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            merged.save(out);
            return out.toByteArray();
        } finally {
            for (PDDocument source : sources) {
                source.close();
            }
        }
    }

    static List<String> stringList(String json) {
        List<String> values = new ArrayList<>();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            values.add(element.getAsString());
        }
        return values;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    void newPage() throws IOException {
        if (content != null) {
            content.close();
        }
        PDPage page = new PDPage(PDRectangle.A4);
        document.addPage(page);
        content = new PDPageContentStream(document, page);
        y = page.getMediaBox().getHeight() - MARGIN;
    }

    void line(PDType1Font font, float size, String text) throws IOException {
        show(font, size, MARGIN, fit(font, size, text, PDRectangle.A4.getWidth() - 2 * MARGIN));
        y -= size + 6;
    }

    void row(PDType1Font font, String sku, String description, String quantity, String price, String total) throws IOException {
        float[] x = {MARGIN, MARGIN + 70, MARGIN + 300, MARGIN + 350, MARGIN + 425};
        String[] cells = {sku, description, quantity, price, total};
        for (int i = 0; i < cells.length; i++) {
            float width = (i + 1 < x.length ? x[i + 1] : PDRectangle.A4.getWidth() - MARGIN) - x[i] - 6;
            show(font, 9, x[i], fit(font, 9, cells[i], width));
        }
        y -= LINE;
    }

    void show(PDType1Font font, float size, float x, String text) throws IOException {
        if (content == null || y < MARGIN + LINE) {
            newPage();
        }
        content.beginText();
        content.setFont(font, size);
        content.newLineAtOffset(x, y);
        content.showText(text);
        content.endText();
    }

    /** Drops what the font can't encode and cuts the text to the width. */
    static String fit(PDType1Font font, float size, String text, float width) throws IOException {
        StringBuilder out = new StringBuilder();
        for (char c : ShopData.nn(text).replace('\n', ' ').toCharArray()) {
            String one = String.valueOf(c);
            try {
                font.encode(one);
            } catch (IllegalArgumentException e) {
                one = Character.isSpaceChar(c) ? " " : "?";
            }
            if (font.getStringWidth(out + one) / 1000 * size > width) {
                break;
            }
            out.append(one);
        }
        return out.toString();
    }

    byte[] save() throws IOException {
        if (content == null) {
            newPage();
        }
        content.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);
        document.close();
        return out.toByteArray();
    }
}
