/*
 * Shows one article of a newspaper page as generated HTML in a WebView. initData reads the page
 * object and the article's serial number from the launching intent. buildTitle finds the article
 * among the text articles or, failing that, among the photo items, and fills a title template.
 * buildContent then wraps that title, the photo rows and the article text in a page template.
 * initUI runs after both, because it loads the finished html string into the WebView.
 */
package cn.com.zennotor.client.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.entity.Vo_Futu;
import cn.com.zennotor.client.entity.Vo_Paper;
import cn.com.zennotor.client.entity.Vo_Xiaoyang;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("SetJavaScriptEnabled")
public class ActivityPaperContent extends ActivityBase {
    final String TAG = getClass().getSimpleName();

    @ViewInject(id = R.id.webview)
    WebView webview;

    /**
     * Page data passed in the intent under "vo"; voxiao or vofutu holds whichever article matched
     * xuhao.
     */
    private Vo_Paper vo;
    private Vo_Xiaoyang voxiao;
    private Vo_Futu vofutu;

    //数据是否是图片新闻
    private boolean istupian;

    //当前打开文章
    private String xuhao;

    /**
     * Built by buildTitle and then buildContent, in that order, because buildContent inserts
     * titlehtml into html.
     */
    private String titlehtml;
    private String html;

    /**
     * Nothing is fetched here; all content comes from the intent.
     */
    @Override
    public void load() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_paper_content);
        FinalActivity.initInjectedView(this);
        // Both strings must exist before initUI hands html to the WebView.
        initData();
        initUI();
    }

    private void initData() {
        Intent srcIn = this.getIntent();
        this.vo = (Vo_Paper) srcIn.getSerializableExtra("vo");
        this.xuhao = srcIn.getStringExtra("xuhao");
        buildTitle();
        buildContent();
    }

    private void initUI() {
        actionBar.show();
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setSupportZoom(false);
        webview.setDrawingCacheEnabled(true);
        // Image sources in the markup are absolute addresses, so they resolve without a base URL.
        webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private void buildTitle() {
        // found skips the photo search once a text article has matched.
        boolean found = false;
        //空串受够了!
        String biaoti = "";
        String yinti = "";
        String futi = "";
        String zuozhe = "";
        // Paper name and date come from the page header, not from the article.
        String riqi = vo.getDayang().getRiqi();
        String baoming = vo.getDayang().getBaoming();

        // Text articles are searched first; the first one whose serial equals xuhao is used.
        for (Vo_Xiaoyang voxy : vo.getXiaoyang()) {
            if (voxy.getXuhao().equals(this.xuhao)) {
                biaoti = voxy.getBiaoti();
                yinti = voxy.getYinti();
                futi = voxy.getFuti();
                zuozhe = voxy.getZuozhe();
                found = true;
                this.voxiao = voxy;
                this.istupian = false;
                break;
            }
        }

        if (!found) {
            // Photo items supply only a title and an author, so the lead and subtitle stay empty.
            for (Vo_Futu voft : vo.getTupian()) {
                if (voft.getXuhao().equals(this.xuhao)) {
                    biaoti = voft.getBiaoti();
                    zuozhe = voft.getZuozhe();
                    this.istupian = true;
                    this.vofutu = voft;
                    break;
                }
            }
        }

        // The square-bracket placeholders are swapped below by plain string replacement.
        String str = "<td style=\"padding-left: 6px; padding-top:2px; padding-bottom:2px;\" align=\"center\">" +
                "<span style=\"font-size:14px;\">[yinti]</span><br/><span style=\"font-size:16px;\"><font color=\"#05006C\"><h4>[biaoti]</h4></font>" +
                "</span><span style=\"font-size:14px;\">[futi]</span><br/>" +
                "<font size=\"1\" color=\"red\">[baoming]</font>&nbsp;&nbsp;" +
                "<font size=\"1\">[riqi]&nbsp;&nbsp;[zz]</font></td>";

        titlehtml = new String(str);
        // Null or empty values become empty text, since passing null to replace would throw.
        titlehtml = titlehtml.replace("[yinti]", TextUtils.isEmpty(yinti) ? "" : yinti);
        titlehtml = titlehtml.replace("[biaoti]", TextUtils.isEmpty(biaoti) ? "" : biaoti);
        titlehtml = titlehtml.replace("[futi]", TextUtils.isEmpty(futi) ? "" : futi);
        titlehtml = titlehtml.replace("[baoming]", TextUtils.isEmpty(baoming) ? "" : baoming);
        titlehtml = titlehtml.replace("[riqi]", TextUtils.isEmpty(riqi) ? "" : riqi);
        titlehtml = titlehtml.replace("[zz]", TextUtils.isEmpty(zuozhe) ? "" : zuozhe);
    }

    /**
     * A photo item contributes its single picture and no body text; a text article contributes
     * every attached photo, in order, plus its body text.
     */
    private void buildContent() {
        String contenthtml = "";
        StringBuilder photosb = new StringBuilder("");

        if (this.istupian) {
            photosb.append(buildPhoto(this.vofutu));
        } else {
            Vo_Futu[] futus = this.voxiao.getFutu();
            // A text article with no photos leaves the image table body empty.
            if (futus != null) {
                for (Vo_Futu ft : futus) {
                    photosb.append(buildPhoto(ft));
                }
            }
            contenthtml = this.voxiao.getNeirong().getText();
        }

        String str = "<html>" +
                "<body><table " +
                "cellspacing=\"0\"" +
                "cellpadding=\"5\"" +
                "width=\"100%\"" +
                "border=\"0\"" +
                "align=\"center\">" +
                "<tbody>[title]</tbody>" +
                "</table>" +
                "<div style=\"float:left; width:100%;\">" +
                "<table align=\"center\"" +
                "width=\"100%\"" +
                "border=\"0\"" +
                "cellspacing=\"0\"" +
                "cellpadding=\"0\">" +
                "<tbody>" +
                "<tr><td height=\"3\"background=\"http://www.newspaper.example/tplimg/szb_015.gif\"></td>" +
                "<td width=\"100%\"background=\"http://www.newspaper.example/tplimg/szb_015.gif\"></td>" +
                "<td background=\"http://www.newspaper.example/tplimg/szb_015.gif\"></td></tr>" +
                "</tbody>" +
                "</table>" +
                "</div>" +
                "<div " +
                "style=\"float:left; width:100%;\">" +
                "<table align=\"center\"" +
                "width=\"100%\"" +
                "border=\"0\"" +
                "cellspacing=\"0\"" +
                "cellpadding=\"0\">" +
                "<tbody>[imgs]</tbody>" +
                "</table>" +
                "</div>" +
                "<div id=\"ozoom\"" +
                "style=\"zoom:100%;" +
                "FLOAT: left;\">" +
                "<founder-content style=\"width:90%; line-height:26px; " +
                "text-align:justify; " +
                "text-justify:inter-ideograph\">" +
                "<p></p>" +
                "[content]<p></p>" +
                "</founder-content>" +
                "</div>" +
                "</body></html>";

        html = new String(str);
        // Values are inserted as raw markup, so any HTML in the article text is rendered as HTML.
        html = html.replace("[title]", this.titlehtml);
        html = html.replace("[imgs]", photosb.toString());
        html = html.replace("[content]", contenthtml);
    }

    /**
     * Builds one table row with the photo and its caption. The file name is URL-encoded as GBK and
     * joined with the page date and edition to form the image address; if encoding fails, the name
     * part is left empty.
     */
    private String buildPhoto(Vo_Futu futuvo) {
        String photo = "";
        try {
            photo = URLEncoder.encode(futuvo.getJiantu().getWenjianming(), "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = String.format("http://wap.newspaper.example/newspaper/epaper/daily/%s/%s/%s", this.vo.getDayang().getRiqi(),
                this.vo.getDayang().getBanci(), photo);
        String detail = futuvo.getTupianshuoming().getText();

        String html = new String("<tr>" +
                "<td width=\"100%\" valign=\"center\" bgcolor=\"#d8d9bd\">" +
                "<table align=\"center\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">" +
                "<tbody>" +
                "<tr><td><img align=\"center\" width=\"100%\" border=\"0\" cellspacing=\"0\" " +
                "cellpadding=\"0\" src=\"[photo]\"></td></tr>" +
                "<tr><td>[shuoming]</td></tr>" +
                "</tbody>" +
                "</table>" +
                "</td>" +
                "<td align=\"center\"valign=\"center\"width=\"12\"></td>" +
                "</tr>");

        html = html.replace("[photo]", TextUtils.isEmpty(url) ? "" : url);
        // A missing caption becomes empty text.
        html = html.replace("[shuoming]", TextUtils.isEmpty(detail) ? "" : detail);

        return html;
    }
}
