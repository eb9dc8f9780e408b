// Stand-in for afinal (not served): the form parameters of a FinalHttp request.
package net.tsz.afinal.http;

/**
 * The parameters of a posted form; the app sends none, so a post carries an empty form.
 */
public class AjaxParams {
}
