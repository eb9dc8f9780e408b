/*
 * Serializable news item made of String fields for one article, a list of Vo_NewPic images and one
 * Vo_NewImg with three picture variants. Both image types are non-static inner classes, so they
 * exist only attached to an enclosing Vo_News. Every field is null until set, and commentNum is a
 * String, so counting with it requires parsing.
 */
package cn.com.zennotor.client.entity;

import java.io.Serializable;
import java.util.List;

public class Vo_News implements Serializable {

	private static final long serialVersionUID = 3298917002306917967L;

	private String title;
	private String articleid;
	private String sortid;
	private String author;
	private String location;
	private String movieurl;
	private String description;
	private String humantime;
	private String displaystyle;
	private String type;
	/**
	 * Unlike the all-lowercase fields, this one is camel case, so its JavaBean property is
	 * commentNum.
	 */
	private String commentNum;
	private String articlelink;

	private String source;
	/**
	 * Declared as List, so serializing this item succeeds only when the stored list implementation
	 * is itself Serializable, as ArrayList is.
	 */
	private List<Vo_NewPic> pics;

	/**
	 * img is a single object while pics is a list, and either may be null.
	 */
	private Vo_NewImg img;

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
	 * Returns the stored list, not a copy, so adding or removing through it changes this item; it
	 * is null if never set.
	 */
	public List<Vo_NewPic> getPics() {
		return pics;
	}

	public void setPics(List<Vo_NewPic> pics) {
		this.pics = pics;
	}

	/**
	 * Inner class with an implicit reference to its Vo_News, created as news.new Vo_NewImg(), and
	 * serializing it writes the enclosing item as well. It repeats the outer serialVersionUID,
	 * which Java checks per class.
	 */
	public class Vo_NewImg implements Serializable {
		private static final long serialVersionUID = 3298917002306917967L;

		private String uploadpic;
		private String middlepic;
		private String littlepic;

		public String getUploadpic() {
			return uploadpic;
		}

		public void setUploadpic(String uploadpic) {
			this.uploadpic = uploadpic;
		}

		public String getMiddlepic() {
			return middlepic;
		}

		public void setMiddlepic(String middlepic) {
			this.middlepic = middlepic;
		}

		public String getLittlepic() {
			return littlepic;
		}

		public void setLittlepic(String littlepic) {
			this.littlepic = littlepic;
		}

	}

	/**
	 * Like Vo_NewImg, bound to an enclosing Vo_News, so each element of pics carries a hidden link
	 * back to its item, and reflective construction needs that outer instance.
	 */
	public class Vo_NewPic implements Serializable {

		private static final long serialVersionUID = 3298917002306917967L;

		private String keypic;
		private String upload_img_url;
		private String middle_img_url;
		private String little_img_url;
		/**
		 * Width and height are Strings, so layout code must parse them and deal with null or
		 * unparsable text.
		 */
		private String middle_img_width;
		private String middle_img_height;
		private String pictitle;
		private String description;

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
	}
}
