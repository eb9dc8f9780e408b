/*
 * HTML templates for a page image with clickable regions and for an article body. TMPL_BANMIAN and
 * TMPL_AREA use %s slots filled by String.format. The other three use bracketed tokens such as
 * [title], which callers replace by plain text substitution.
 */
package cn.com.zennotor.client.constant;

public class Paper {

	public static final String TMPL_BANMIAN = "<html><body><div id=\"paper\" align=\"center\" margin=\"0px\"><map name=\"pagepicmap\">%s</map><img src=\"%s\" align=\"center\" width=\"%s\" border=\"0\" usemap=\"#pagepicmap\" /></div></body></html>";
	/**
	 * Each filled area tag fits the first %s slot of TMPL_BANMIAN, inside the map named pagepicmap
	 * that the image references through usemap.
	 */
	public static final String TMPL_AREA = "<area coords=\"%s\" shape=\"polygon\" href=\"%s\"></area>";
	/**
	 * Its literal 100% widths would break String.format, which is why its slots are the tokens
	 * [title], [imgs] and [content].
	 */
	public static final String TMPL_CONTENT = "<html><body><table cellspacing=\"0\"cellpadding=\"5\"width=\"100%\"border=\"0\"align=\"center\"><tbody>[title]</tbody></table><div style=\"float:left; width:100%;\"><table align=\"center\"width=\"100%\"border=\"0\"cellspacing=\"0\"cellpadding=\"0\"><tbody><tr><td height=\"3\"background=\"http://www.paper.example/tplimg/paper_szb_015.gif\"></td><td width=\"100%\"background=\"http://www.paper.example/tplimg/paper_szb_015.gif\"></td><td background=\"http://www.paper.example/tplimg/paper_szb_015.gif\"></td></tr></tbody></table></div><divstyle=\"float:left; width:100%;\"><table align=\"center\"width=\"100%\"border=\"0\"cellspacing=\"0\"cellpadding=\"0\"><tbody>[imgs]</tbody></table></div><div id=\"ozoom\"style=\"zoom:100%;FLOAT: left;\"><founder-content style=\"width:90%; line-height:26px; text-align:justify; text-justify:inter-ideograph\"><p></p>[content]<p></p></founder-content></div></body></html>";
	public static final String TMPL_TITLE = "<td style=\"padding-left: 6px; padding-top:2px; padding-bottom:2px;\" align=\"center\"><span style=\"font-size:14px;\">[yinti]</span><br/><span style=\"font-size:16px;\"><font color=\"#05006C\"><h4>[biaoti]</h4></font></span><span style=\"font-size:14px;\">[futi]</span><br/><font size=\"1\" color=\"red\">[baoming]</font>&nbsp;&nbsp;<font size=\"1\">[riqi]&nbsp;&nbsp;[zz]</font></td>";
	/**
	 * Produces one table row per photo, which fits the tbody that wraps [imgs] in TMPL_CONTENT.
	 */
	public static final String TMPL_PHOTO = "<tr><td width=\"100%\" valign=\"center\" bgcolor=\"#d8d9bd\"><table align=\"center\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tbody><tr><td><img align=\"center\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" src=\"[photo]\"></td></tr><tr><td>[shuoming]</td></tr></tbody></table></td><td align=\"center\"valign=\"center\"width=\"12\"></td></tr>";

}
