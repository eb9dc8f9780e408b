package cn.com.zennotor.client.model.newspager;

/**
 * An entry of a journal's detail list.
 */
public class Indicator {
}
