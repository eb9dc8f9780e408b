/*
 * Holds one news list item in three forms: as parsed from the server reply, as a row in a local
 * ORMLite table, and as a Parcelable passed between Android components. Fields marked
 * @DatabaseField become columns. The others (editor, portal, paperType, the four image holders and
 * pics) live only on the in-memory object, and some of them also in the parcel. NewsDao writes
 * these rows as a cache and tells cached list rows from top-picture rows by the isTopPic and index
 * columns; it also builds extra notice rows from this class. The parcel is written as strings,
 * then serializable image holders, then the picture list, and the Parcel constructor must read
 * them back in exactly that order. Vo_NewPic carries one picture's text fields, and the two
 * wrapper classes hold one item, or a list of items with an articlecounts string and a sortid.
 */
package cn.com.zennotor.client.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.zennotor.client.core.model.RbBean;
import cn.com.zennotor.client.core.model.StoreClearable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * No table name is given, so ORMLite derives it from the class name, and renaming the class points
 * it at a different table.
 */
@DatabaseTable
public class NewsBean extends RbBean implements Parcelable, StoreClearable {
    /**
     * Vo_NewPic and Vo_Banner declare this same number; it only matters to Java serialization of a
     * class that is Serializable.
     */
    private static final long serialVersionUID = 3298917002306917967L;
    /**文章id*/
    @DatabaseField
    private String articleid;
    /**
     * Sort key for cached list rows: saveNewsBeanLocal gives the last item of a saved list index
     * 0, and readLocalNewsBeans orders by this column descending. NewsDao names the column by the
     * literal "index", so renaming the field breaks that query. It is not parceled and reads back
     * as 0.
     */
    @DatabaseField
    private int index;
    /**栏目id*/
    @DatabaseField
    private String sortid;
    @DatabaseField
    private String title;
    @DatabaseField
    private String titleshort;
    @DatabaseField
    private String author;//作者
    /**
     * Not a column, so it is lost when a row is saved and read back from the database, but it is
     * carried in the parcel.
     */
    private String editor;//编辑
    @DatabaseField
    private String location;
    @DatabaseField
    private String description;
    @DatabaseField
    private String movieurl;
    /** 发布时间*/
    @DatabaseField
    private String humantime;
    @DatabaseField
    private String source;

    @DatabaseField
    private String type;
    /**
     * Held as text; NewsDao sets it to "4" on the notice row it puts at the head of the first
     * page.
     */
    @DatabaseField
    private String displaystyle;

    /**
     * On the notice row built by NewsDao this holds the notice URL.
     */
    @DatabaseField
    private String articlelink;//文章链接

    @DatabaseField
    private String position;
    @DatabaseField
    private String shareNum;
    @DatabaseField
    private String cityPush;
    @DatabaseField
    private String commentNum;
    @DatabaseField
    private String desc;
    @DatabaseField
    private String praise;//点赞数
    @DatabaseField
    private String sharelink;//分享连接

    /**
     * Not a column. It travels in the parcel through writeSerializable, which requires at compile
     * time that Vo_NewImg is Serializable.
     */
    private Vo_NewImg img;

    /**
     * Parceled by Java serialization of its three cutthumb strings; not stored in the table.
     */
    private Vo_Banner imgBanner;//焦点图

    /**
     * Like img, kept only in memory and in the parcel, through writeSerializable.
     */
    private Vo_TopImg imgTop;
    /**
     * Stored in the table but not written to the parcel, so a copy made through CREATOR has it
     * null.
     */
    @DatabaseField
    private String opentype;//打开方式
    /**
     * Neither a column nor parceled, so it exists only on the instance that set it.
     */
    private String portal;
    /**
     * The column takes the field name, which NewsDao queries as "isTopPic". True marks rows saved
     * by saveTopPic and false marks cached list rows. Not parceled, so an unparceled copy is
     * always false.
     */
    @DatabaseField
    private boolean isTopPic;
    private Vo_BannerThumb bannerBigPic;
    /**
     * Not a column; parceled with writeList, and each element is rebuilt through
     * Vo_NewPic.CREATOR.
     */
    private List<Vo_NewPic> pics;
    /**
     * Stored in the table but not parceled.
     */
    @DatabaseField
    private String json;
    /**
     * Neither stored nor parceled, so it stays 0 unless set on this instance.
     */
    private int paperType;
    /**
     * Held as text; NewsDao copies the notice ratio into it on the notice row. Stored but not
     * parceled.
     */
    @DatabaseField
    private String height;
    /**
     * Stored in the table but not parceled.
     */
    @DatabaseField
    private String openWebNotice;

    public String getOpentype() {
        return opentype;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public String getPortal() {
        return portal;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSharelink() {
        return sharelink;
    }

    public void setSharelink(String sharelink) {
        this.sharelink = sharelink;
    }

    public Vo_TopImg getImgTop() {
        return imgTop;
    }

    public void setImgTop(Vo_TopImg imgTop) {
        this.imgTop = imgTop;
    }

    public Vo_Banner getImgBanner() {
        return imgBanner;
    }

    public void setImgBanner(Vo_Banner imgBanner) {
        this.imgBanner = imgBanner;
    }

    /**
     * ORMLite builds rows it reads through a no-argument constructor, and NewsDao uses it to make
     * notice rows.
     */
    public NewsBean() {
        super();
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDisplaystyle() {
        return displaystyle;
    }

    public void setDisplaystyle(String displaystyle) {
        this.displaystyle = displaystyle;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getTitleshort() {
        return titleshort;
    }

    public void setTitleshort(String titleshort) {
        this.titleshort = titleshort;
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getSortid() {
        return sortid;
    }

    public void setSortid(String sortid) {
        this.sortid = sortid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMovieurl() {
        return movieurl;
    }

    public void setMovieurl(String movieurl) {
        this.movieurl = movieurl;
    }

    public String getHumantime() {
        return humantime;
    }

    public void setHumantime(String humantime) {
        this.humantime = humantime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getCityPush() {
        return cityPush;
    }

    public void setCityPush(String cityPush) {
        this.cityPush = cityPush;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getArticlelink() {
        return articlelink;
    }

    public void setArticlelink(String articlelink) {
        this.articlelink = articlelink;
    }

    public Vo_NewImg getImg() {
        return img;
    }

    public void setImg(Vo_NewImg img) {
        this.img = img;
    }

    /**
     * Returns the held list itself, so changes through it change this bean. After unparceling it
     * is the list from readArrayList, or null if null was written.
     */
    public List<Vo_NewPic> getPics() {
        return pics;
    }

    public void setPics(List<Vo_NewPic> pics) {
        this.pics = pics;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    /**
     * Getter and setter drop the "is" of the field name (isTopPic()/setTopPic()), while database
     * queries use the field name "isTopPic".
     */
    public boolean isTopPic() {
        return isTopPic;
    }

    public void setTopPic(boolean topPic) {
        isTopPic = topPic;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getOpenWebNotice() {
        return openWebNotice;
    }

    public void setOpenWebNotice(String openWebNotice) {
        this.openWebNotice = openWebNotice;
    }

    public Vo_BannerThumb getBannerBigPic() {
        return bannerBigPic;
    }

    public void setBannerBigPic(Vo_BannerThumb bannerBigPic) {
        this.bannerBigPic = bannerBigPic;
    }

    /**
     * Static nested class with eight text fields for one picture, sent through a parcel as eight
     * strings in a fixed order; it has no database mapping.
     */
    public static class Vo_NewPic implements Parcelable {
        private static final long serialVersionUID = 3298917002306917967L;
        private String upload_img_url;
        private String middle_img_url;
        private String little_img_url;
        /**
         * Width and height are held as text, so a caller needs to parse them before any
         * arithmetic.
         */
        private String middle_img_width;
        private String middle_img_height;
        private String keypic;
        private String description;
        private String pictitle;

        public String getKeypic() {
            return keypic;
        }

        public void setKeypic(String keypic) {
            this.keypic = keypic;
        }

        public String getUpload_img_url() {
            return upload_img_url;
        }

        public void setUpload_img_url(String upload_img_url) {
            this.upload_img_url = upload_img_url;
        }

        public String getMiddle_img_url() {
            return middle_img_url;
        }

        public void setMiddle_img_url(String middle_img_url) {
            this.middle_img_url = middle_img_url;
        }

        public String getLittle_img_url() {
            return little_img_url;
        }

        public void setLittle_img_url(String little_img_url) {
            this.little_img_url = little_img_url;
        }

        public String getMiddle_img_width() {
            return middle_img_width;
        }

        public void setMiddle_img_width(String middle_img_width) {
            this.middle_img_width = middle_img_width;
        }

        public String getMiddle_img_height() {
            return middle_img_height;
        }

        public void setMiddle_img_height(String middle_img_height) {
            this.middle_img_height = middle_img_height;
        }

        public String getPictitle() {
            return pictitle;
        }

        public void setPictitle(String pictitle) {
            this.pictitle = pictitle;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Returns 0 because only strings are written, none of them file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(upload_img_url);
            dest.writeString(middle_img_url);
            dest.writeString(little_img_url);
            dest.writeString(middle_img_width);
            dest.writeString(middle_img_height);
            dest.writeString(keypic);
            dest.writeString(description);
            dest.writeString(pictitle);
        }

        /**
         * For building pictures in code; the Parcel constructor is package-private and reached
         * through CREATOR.
         */
        public Vo_NewPic() {

        }

        Vo_NewPic(Parcel parcel) {
            upload_img_url = parcel.readString();
            middle_img_url = parcel.readString();
            little_img_url = parcel.readString();
            middle_img_width = parcel.readString();
            middle_img_height = parcel.readString();
            keypic = parcel.readString();
            description = parcel.readString();
            pictitle = parcel.readString();
        }

        /**
         * Android looks up this public static CREATOR field by name to rebuild a Vo_NewPic,
         * including each element that NewsBean reads back with readArrayList.
         */
        public static final Creator<Vo_NewPic> CREATOR = new Creator<Vo_NewPic>() {
            @Override
            public Vo_NewPic createFromParcel(Parcel source) {
                return new Vo_NewPic(source);
            }

            @Override
            public Vo_NewPic[] newArray(int size) {
                return new Vo_NewPic[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 21 strings, then four image holders, then pics. index, opentype, portal, isTopPic,
     * json, paperType, height and openWebNotice are not written, so they come back as null, 0 or
     * false. A null string written here reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleid);
        dest.writeString(sortid);
        dest.writeString(title);
        dest.writeString(titleshort);
        dest.writeString(author);
        dest.writeString(editor);
        dest.writeString(location);
        dest.writeString(description);
        dest.writeString(movieurl);
        dest.writeString(humantime);
        dest.writeString(source);
        dest.writeString(type);
        dest.writeString(displaystyle);
        dest.writeString(articlelink);
        dest.writeString(position);
        dest.writeString(shareNum);
        dest.writeString(cityPush);
        dest.writeString(commentNum);
        dest.writeString(desc);
        dest.writeString(praise);
        dest.writeString(sharelink);
        // Each holder is written by Java serialization; a null holder reads back as null.
        dest.writeSerializable(img);
        dest.writeSerializable(imgBanner);
        dest.writeSerializable(bannerBigPic);
        dest.writeSerializable(imgTop);
        // writeList records each Vo_NewPic's class name with its Parcelable data, which is why the
        // reading side passes a class loader.
        dest.writeList(pics);
    }

    /**
     * Must mirror writeToParcel value for value; a missing or swapped read shifts every later
     * field. Package-private, so it is reached through CREATOR or from this package.
     */
    NewsBean(Parcel parcel) {
        articleid = parcel.readString();
        sortid = parcel.readString();
        title = parcel.readString();
        titleshort = parcel.readString();
        author = parcel.readString();
        editor = parcel.readString();
        location = parcel.readString();
        description = parcel.readString();
        movieurl = parcel.readString();
        humantime = parcel.readString();
        source = parcel.readString();
        type = parcel.readString();
        displaystyle = parcel.readString();
        articlelink = parcel.readString();
        position = parcel.readString();
        shareNum = parcel.readString();
        cityPush = parcel.readString();
        commentNum = parcel.readString();
        desc = parcel.readString();
        praise = parcel.readString();
        sharelink = parcel.readString();
        // Each cast must match the holder written at the same position; reading them in another
        // order throws ClassCastException.
        img = (Vo_NewImg) parcel.readSerializable();
        imgBanner = (Vo_Banner) parcel.readSerializable();
        bannerBigPic = (Vo_BannerThumb) parcel.readSerializable();
        imgTop = (Vo_TopImg) parcel.readSerializable();
        pics = new ArrayList<Vo_NewPic>();
        // readArrayList uses this class's loader to find Vo_NewPic; a list written as null reads
        // back as null, not empty.
        pics = parcel.readArrayList(getClass().getClassLoader());

    }

    /**
     * Android finds this field by name when unparceling a NewsBean; newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel source) {
            return new NewsBean(source);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };

    /**
     * An inner (non-static) class, so each instance belongs to an enclosing NewsBean and is made
     * with outer.new NewsWrapper().
     */
    public class NewsWrapper {
        private NewsBean news;

        public NewsBean getNews() {
            return news;
        }

        public void setNews(NewsBean news) {
            this.news = news;
        }
    }

    /**
     * Also an inner class tied to an enclosing NewsBean; articlecounts is held as text next to the
     * sortid and the list of items.
     */
    public class NewsChannelWrapper {
        private String articlecounts;
        private String sortid;
        private ArrayList<NewsBean> results;

        public String getArticlecounts() {
            return articlecounts;
        }

        public void setArticlecounts(String articlecounts) {
            this.articlecounts = articlecounts;
        }

        public String getSortid() {
            return sortid;
        }

        public void setSortid(String sortid) {
            this.sortid = sortid;
        }

        public ArrayList<NewsBean> getResults() {
            return results;
        }

        public void setResults(ArrayList<NewsBean> results) {
            this.results = results;
        }
    }
}
