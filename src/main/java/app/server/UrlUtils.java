package app.server;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.PrettyPrintFlag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Common utilities for building server URLs.
 */
public class UrlUtils {

	/**
	 * URL-escapes an argument.
	 */
	public static String encode(String argument) {
		// A null argument is rejected here, before it reaches Uri.encode.
		Preconditions.checkNotNull(argument, "Encoding a null parameter!");
		return Uri.encode(argument);
	}

	/**
	 * Appends a query parameter (key-value pair) using either '?' or '&' as a separator
	 * depending on whether the query string already contains a '?'
	 *
	 * @param currentQueryString the current query string to which the key-value pair will be
	 *                           appended
	 * @param key                the key for the new query pair
	 * @param value              the value for the new query pair
	 * @return the new query string with key-value pair appended
	 */
	@Deprecated
	public static String appendParam(String currentQueryString, String key, String value) {
		// The separator depends on whether a '?' appears anywhere in the string: "a" gives "a?k=v"
		// and "a?x=1" gives "a?x=1&k=v". Neither key nor value is escaped.
		StringBuilder builder = new StringBuilder(currentQueryString);
		builder.append(currentQueryString.indexOf("?") != -1 ? '&' : '?');
		builder.append(key);
		builder.append('=');
		builder.append(value);
		return builder.toString();
	}

	/**
	 * A builder for REST queries.
	 *
	 * @param <DerivedClassType> The type of the builder subclass being used. (CRTP)
	 */
	public static class QueryBuilder<DerivedClassType extends QueryBuilder<DerivedClassType>> {

		/**
		 * Helper class for building partially filled responses.
		 */
		public final class GroupBuilder {

			public int depth;
			public boolean needsSlash;
			public boolean needsComma;
			public StringBuilder buffer = new StringBuilder();

			/**
			 * A pending comma takes precedence over a pending slash. At most one separator is
			 * written, and its flag is cleared once used.
			 */
			private void appendPart(String part) {
				if (needsComma) {
					needsComma = false;
					buffer.append(",");
				} else if (needsSlash) {
					needsSlash = false;
					buffer.append("/");
				}

				buffer.append(part);
			}

			/**
			 * Append String to current tree branch delineated by /
			 */
			public void appendSegment(String field) {
				appendPart(field);
				needsSlash = true;
			}

			public void startGroup(String field) {
				appendPart(field);
				buffer.append("(");
				// Depth counts open groups. The selector is emitted only when this returns to
				// zero.
				depth++;
			}

			public void endGroup() {
				buffer.append(")");
				depth--;
				if (depth == 0) {
					// This follows the end of this top-level group.
					addField(buffer.toString());
					// The buffer and both flags are reset so the next top-level selector starts
					// without a leading separator.
					buffer.setLength(0);
					needsComma = false;
					needsSlash = false;
				} else {
					// A sibling that follows this closed inner group is separated by a comma.
					needsComma = true;
				}
			}

			public void finishItem(String field) {
				appendPart(field);
				if (depth == 0) {
					// This is the last item in this top-level group.
					addField(buffer.toString());
					buffer.setLength(0);
				} else {
					// A later item in the same group gets a comma before it.
					needsComma = true;
				}
			}
		}

		public static String getPrettyPrintParam() {
			return String.valueOf(!PrettyPrintFlag.isDisabled());
		}

		public final ArrayList<String> fields = new ArrayList<>();
		public final HashMap<String, String> headers = new HashMap<>();
		public String trace;
		public final GroupBuilder root = new GroupBuilder();

		public final GroupBuilder getRoot() {
			return root;
		}

		public final DerivedClassType copyFrom(QueryBuilder<?> source) {
			// A null trace in the source leaves this trace unchanged. Fields are replaced only
			// when the source has some. Headers are never copied.
			String trace = source.getTrace();
			if (trace != null) {
				this.trace = trace;
			}
			if (!source.getFields().isEmpty()) {
				fields.clear();
				fields.addAll(source.getFields());
			}
			// This unchecked cast holds only if subclasses pass themselves as DerivedClassType.
			return (DerivedClassType) this;
		}

		/**
		 * Adds a relative REST field path.
		 */
		public final DerivedClassType addField(String field) {
			this.fields.add(field);
			return (DerivedClassType) this;
		}

		/**
		 * Adds an HTTP header for the endpoint request.
		 */
		public final DerivedClassType addHeader(String header, String value) {
			this.headers.put(header, value);
			return (DerivedClassType) this;
		}

		public void appendTo(StringBuilder builder) {
			// prettyPrint is always written first, so any later parameter uses '&' unless the
			// builder had no '?' before.
			appendParamTo(builder, "prettyPrint", getPrettyPrintParam());
			if (this.trace != null) {
				appendParamTo(builder, "trace", getTrace());
			}

			// Append REST fields to query.
			if (!getFields().isEmpty()) {
				// Field selectors are joined with commas and are not escaped here.
				appendParamTo(builder, "fields",
						TextUtils.join(",", getFields().toArray()));
			}
		}

		@Deprecated
		public final String appendToUrl(String url) {
			url = appendParam(url, "prettyPrint", getPrettyPrintParam());

			if (this.trace != null) {
				url = appendParam(url, "trace", getTrace());
			}

			// Append REST fields to url query.
			if (!getFields().isEmpty()) {
				url = appendParam(url, "fields", TextUtils.join(",", getFields().toArray()));
			}

			return url;
		}

		/**
		 * Returns the live list, so changes made through it alter the query.
		 */
		public final List<String> getFields() {
			return this.fields;
		}

		public final Map<String, String> getHeaders() {
			return this.headers;
		}

		public final String getTrace() {
			return trace;
		}

		/**
		 * Set the email address to use for tracing server requests.
		 */
		public final DerivedClassType setEmail(String email) {
			// This shares the trace slot with setToken, and the last call wins. A null email gives
			// "email:null".
			this.trace = "email:" + email;
			return (DerivedClassType) this;
		}

		/**
		 * Set the server request tracing token.
		 */
		public final DerivedClassType setToken(String token) {
			this.trace = "token:" + token;
			return (DerivedClassType) this;
		}

		/**
		 * Set the object version ID or etag.
		 */
		public final DerivedClassType setEtag(String etag) {
			// Stored in a HashMap, so a second call replaces the earlier ETag.
			return addHeader("ETag", etag);
		}
	}

	/**
	 * Pairs a group builder with its parent; a null parent makes the node its own parent.
	 *
	 * @param <Parent> the type of the parent
	 */
	public static class ParentedNode<Parent> {

		public final Parent parent;
		public final QueryBuilder<?>.GroupBuilder node;

		public ParentedNode(Parent parent, QueryBuilder<?>.GroupBuilder node) {
			// A null parent makes the node its own parent, so getParent never returns null. The
			// cast is unchecked.
			this.parent = (parent == null) ? (Parent) this : parent;
			this.node = node;
		}

		public QueryBuilder<?>.GroupBuilder getNode() {
			return node;
		}

		public Parent getParent() {
			return parent;
		}
	}

	public static void appendParamTo(StringBuilder b, String key, String value) {
		// Searches the whole builder, including any base URL already in it, for a '?'.
		b.append(b.indexOf("?") != -1 ? '&' : '?');
		b.append(key);
		b.append('=');
		b.append(value);
	}

	public static List<String> encodeAll(List<String> list) {
		int size = list.size();
		ArrayList<String> out = new ArrayList<>(size);
		for (int i = 0; i < size; i++) {
			// Each element goes through encode, so a null element is rejected. The output keeps
			// the input's order and size.
			out.add(UrlUtils.encode(list.get(i)));
		}
		return out;
	}
}
