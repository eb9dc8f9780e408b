package cn.com.zennotor.client.model.newspager;

/**
 * A page (node) of a newspaper issue.
 */
public class NewsPaperNode {
}
