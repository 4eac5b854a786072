/* Stand-in for the job server's job model: the elements of one job and their references. */
package com.dorviza.print.fasttrack.server.jobmodel;

import com.dorviza.print.fasttrack.server.entity.BookValueObject;
import com.dorviza.print.fasttrack.server.entity.ImpositionValueObject;
import com.dorviza.print.fasttrack.server.entity.IncomingFileValueObject;
import com.dorviza.print.fasttrack.server.entity.PageSlotLayerValueObject;
import com.dorviza.print.fasttrack.server.entity.ProductPartValueObject;
import com.dorviza.print.fasttrack.server.entity.ProductUsageValueObject;
import com.dorviza.print.fasttrack.server.entity.ProductValueObject;
import com.dorviza.print.fasttrack.server.entity.ProofSetValueObject;
import com.dorviza.print.fasttrack.server.entity.ValueObject;

import java.util.Collection;

import javax.ejb.FinderException;

public abstract class FastTrackContext {
	public abstract ProductValueObject getProductElement(String pId) throws FinderException;

	public abstract ProductUsageValueObject getProductUsageElement(String pId) throws FinderException;

	public abstract ProductPartValueObject getProductPartElement(String pId) throws FinderException;

	public abstract BookValueObject getBookElement(String pId) throws FinderException;

	public abstract BookValueObject.Collection getBookElements();

	public abstract ImpositionValueObject.Collection getImpositionElements();

	public abstract IncomingFileValueObject.Collection getIncomingFileElements();

	public abstract PageSlotLayerValueObject.Collection getPageSlotLayerElements();

	public abstract ProofSetValueObject.Collection getProofSetElements();

	/** The element of that type and id; FinderException when there is none. */
	public abstract ValueObject getElement(String pId, String pElementType) throws FinderException;

	/** The ids of type pReferenceType that the element with key <Type>:<id> refers to. */
	public abstract Collection getReferences(String pElement, String pReferenceType);

	public abstract void setReference(String pElement, String pReferenceType, String pId);

	public abstract Collection getHistoryElementElements();

	public Collection getHistoryElementElementsEx() {
		return getHistoryElementElements();
	}
}
