/*
 * Stand-in for the job server's element base: an id, its attributes and its references to other
 * elements, which the model holds both ways under the element keys <Type>:<id>.
 */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.FinderException;

public class ValueObject {
	public interface Matcher {
		boolean match(Object pO);
	}

	private String id;
	private final Map<String, String> attributes = new HashMap<String, String>();
	private final Map<String, Set<String>> references = new HashMap<String, Set<String>>();
	protected FastTrackContext model;

	public String getId() {
		return id;
	}

	public void setId(String pId) {
		id = pId;
	}

	public String getInfoElementType() {
		return getClass().getSimpleName().replace("ValueObject", "");
	}

	public void setModel(FastTrackContext pModel) {
		model = pModel;
	}

	public void setAttribute(String pName, String pValue) {
		attributes.put(pName, pValue);
	}

	public void addReference(String pType, String pId) {
		references.computeIfAbsent(pType, t -> new LinkedHashSet<String>()).add(pId);
	}

	/** Registers each reference in the model, from this element and back to it. */
	public void setReferences() {
		String key = getInfoElementType() + ":" + id;
		references.forEach((type, ids) -> ids.forEach(other -> {
			model.setReference(key, type, other);
			model.setReference(type + ":" + other, getInfoElementType(), id);
		}));
	}

	/** Takes the other's attributes and references. */
	public void update(ValueObject pOther) {
		attributes.putAll(pOther.attributes);
		pOther.references.forEach((type, ids) -> ids.forEach(other -> addReference(type, other)));
		if (model != null) {
			setReferences();
		}
	}

	protected String attribute(String pName) {
		return attributes.get(pName);
	}

	protected Integer integerAttribute(String pName) {
		String value = attributes.get(pName);
		return value == null ? null : Integer.valueOf(value.trim());
	}

	protected Date dateAttribute(String pName) {
		String value = attributes.get(pName);
		try {
			return value == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(value);
		} catch (ParseException e) {
			throw new IllegalArgumentException(pName + " of " + id + ": " + value, e);
		}
	}

	/** The elements of that type that this element refers to, or that refer to it. */
	protected java.util.Collection<String> references(String pType) {
		return model.getReferences(getInfoElementType() + ":" + id, pType);
	}

	/** The first element of that type that this element refers to, or null. */
	protected ValueObject reference(String pType) {
		for (String other : references(pType)) {
			try {
				return model.getElement(other, pType);
			} catch (FinderException e) {
				// an id without an element stands for no element
			}
		}
		return null;
	}

	/** The elements of one type with the given ids, as the model holds them. */
	public static class Collection extends AbstractCollection<ValueObject> {
		protected final java.util.Collection<String> ids;
		protected final FastTrackContext model;
		private final String type;

		protected Collection(java.util.Collection<String> pIds, FastTrackContext pModel) {
			ids = pIds;
			model = pModel;
			type = getClass().getEnclosingClass().getSimpleName().replace("ValueObject", "");
		}

		public java.util.Collection<String> getId() {
			return ids;
		}

		/** The ids of type pType that any of these elements refers to. */
		protected java.util.Collection<String> references(String pType) {
			Set<String> union = new LinkedHashSet<String>();
			for (String element : ids) {
				union.addAll(model.getReferences(type + ":" + element, pType));
			}
			return union;
		}

		private List<ValueObject> elements() {
			List<ValueObject> elements = new ArrayList<ValueObject>();
			for (String element : ids) {
				try {
					elements.add(model.getElement(element, type));
				} catch (FinderException e) {
					// an id without an element stands for no element
				}
			}
			return elements;
		}

		public Iterator<ValueObject> iterator() {
			return elements().iterator();
		}

		public int size() {
			return elements().size();
		}
	}
}
