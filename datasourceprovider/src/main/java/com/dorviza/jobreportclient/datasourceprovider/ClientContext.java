/*
 * Holds an in-memory model of one job's elements, fetched from a job manager session facade and
 * stored by element type and then by id, alongside a separate index of references between
 * elements. The no-argument constructor and getInstance create an empty model; the one-argument
 * constructor or setJobID then fetches the job and its parameters from the job server and calls
 * load, which rebuilds both maps and imports every value object. Typed getters cast what
 * getElement returns, collection getters wrap the id sets of one type with this context, and the
 * find methods filter those collections with ValueObject.Matcher. The execution-status methods
 * filter history elements and pick one with Collections.max and a comparator.
 */
package com.dorviza.jobreportclient.datasourceprovider;

import com.barco.bg.core.color.cms.javaproxy.CMS_TProxy;
import com.barco.bg.core.server.Localization.Loc;
import com.barco.bg.core.server.configserver.CFS_TProxy;
import com.barco.bg.core.server.elm.job.J_TJobParamWrapper;
import com.barco.bg.core.server.elm.job.J_TJobWrapper;
import com.barco.bg.core.server.elm.job.J_TProxy;
import com.barco.bg.core.server.fileserver.FS_TProxy;
import com.barco.bg.core.server.gen.Finder.Finder;
import com.dorviza.print.fasttrack.server.entity.BookValueObject;
import com.dorviza.print.fasttrack.server.entity.CachedStatus;
import com.dorviza.print.fasttrack.server.entity.CachedStatusValueObject;
import com.dorviza.print.fasttrack.server.entity.Comment;
import com.dorviza.print.fasttrack.server.entity.CommentValueObject;
import com.dorviza.print.fasttrack.server.entity.ExposedPlate;
import com.dorviza.print.fasttrack.server.entity.ExposedPlateValueObject;
import com.dorviza.print.fasttrack.server.entity.FileProxy;
import com.dorviza.print.fasttrack.server.entity.FileProxyValueObject;
import com.dorviza.print.fasttrack.server.entity.Flat;
import com.dorviza.print.fasttrack.server.entity.FlatValueObject;
import com.dorviza.print.fasttrack.server.entity.HistoryElement;
import com.dorviza.print.fasttrack.server.entity.HistoryElementValueObject;
import com.dorviza.print.fasttrack.server.entity.Imposition;
import com.dorviza.print.fasttrack.server.entity.ImpositionLayer;
import com.dorviza.print.fasttrack.server.entity.ImpositionLayerValueObject;
import com.dorviza.print.fasttrack.server.entity.ImpositionValueObject;
import com.dorviza.print.fasttrack.server.entity.IncomingFile;
import com.dorviza.print.fasttrack.server.entity.IncomingFileValueObject;
import com.dorviza.print.fasttrack.server.entity.Ink;
import com.dorviza.print.fasttrack.server.entity.InkValueObject;
import com.dorviza.print.fasttrack.server.entity.JobLog;
import com.dorviza.print.fasttrack.server.entity.JobLogValueObject;
import com.dorviza.print.fasttrack.server.entity.JobParameter;
import com.dorviza.print.fasttrack.server.entity.JobParameterValueObject;
import com.dorviza.print.fasttrack.server.entity.Layer;
import com.dorviza.print.fasttrack.server.entity.LayerValueObject;
import com.dorviza.print.fasttrack.server.entity.NormalizedFile;
import com.dorviza.print.fasttrack.server.entity.NormalizedFileValueObject;
import com.dorviza.print.fasttrack.server.entity.Page;
import com.dorviza.print.fasttrack.server.entity.PageAssignment;
import com.dorviza.print.fasttrack.server.entity.PageAssignmentValueObject;
import com.dorviza.print.fasttrack.server.entity.PageSlot;
import com.dorviza.print.fasttrack.server.entity.PageSlotLayer;
import com.dorviza.print.fasttrack.server.entity.PageSlotLayerValueObject;
import com.dorviza.print.fasttrack.server.entity.PageSlotValueObject;
import com.dorviza.print.fasttrack.server.entity.PageValueObject;
import com.dorviza.print.fasttrack.server.entity.PaperDef;
import com.dorviza.print.fasttrack.server.entity.PaperDefValueObject;
import com.dorviza.print.fasttrack.server.entity.Plate;
import com.dorviza.print.fasttrack.server.entity.PlateBarCode;
import com.dorviza.print.fasttrack.server.entity.PlateBarCodeValueObject;
import com.dorviza.print.fasttrack.server.entity.PlateDef;
import com.dorviza.print.fasttrack.server.entity.PlateDefValueObject;
import com.dorviza.print.fasttrack.server.entity.PlateValueObject;
import com.dorviza.print.fasttrack.server.entity.PrintGroup;
import com.dorviza.print.fasttrack.server.entity.PrintGroupValueObject;
import com.dorviza.print.fasttrack.server.entity.ProductPartValueObject;
import com.dorviza.print.fasttrack.server.entity.ProductUsageValueObject;
import com.dorviza.print.fasttrack.server.entity.ProductValueObject;
import com.dorviza.print.fasttrack.server.entity.ProofFileSet;
import com.dorviza.print.fasttrack.server.entity.ProofFileSetValueObject;
import com.dorviza.print.fasttrack.server.entity.ProofPage;
import com.dorviza.print.fasttrack.server.entity.ProofPageValueObject;
import com.dorviza.print.fasttrack.server.entity.ProofSet;
import com.dorviza.print.fasttrack.server.entity.ProofSetValueObject;
import com.dorviza.print.fasttrack.server.entity.ReaderSpread;
import com.dorviza.print.fasttrack.server.entity.ReaderSpreadValueObject;
import com.dorviza.print.fasttrack.server.entity.RippedPlate;
import com.dorviza.print.fasttrack.server.entity.RippedPlateValueObject;
import com.dorviza.print.fasttrack.server.entity.Section;
import com.dorviza.print.fasttrack.server.entity.SectionValueObject;
import com.dorviza.print.fasttrack.server.entity.Separation;
import com.dorviza.print.fasttrack.server.entity.SeparationValueObject;
import com.dorviza.print.fasttrack.server.entity.Sheet;
import com.dorviza.print.fasttrack.server.entity.SheetMark;
import com.dorviza.print.fasttrack.server.entity.SheetMarkValueObject;
import com.dorviza.print.fasttrack.server.entity.SheetSide;
import com.dorviza.print.fasttrack.server.entity.SheetSideValueObject;
import com.dorviza.print.fasttrack.server.entity.SheetSlot;
import com.dorviza.print.fasttrack.server.entity.SheetSlotValueObject;
import com.dorviza.print.fasttrack.server.entity.SheetValueObject;
import com.dorviza.print.fasttrack.server.entity.Signature;
import com.dorviza.print.fasttrack.server.entity.SignatureValueObject;
import com.dorviza.print.fasttrack.server.entity.TaskComment;
import com.dorviza.print.fasttrack.server.entity.TaskCommentValueObject;
import com.dorviza.print.fasttrack.server.entity.TaskHistory;
import com.dorviza.print.fasttrack.server.entity.TaskHistoryValueObject;
import com.dorviza.print.fasttrack.server.entity.ThumbnailCache;
import com.dorviza.print.fasttrack.server.entity.ThumbnailCacheValueObject;
import com.dorviza.print.fasttrack.server.entity.TransformMatrix;
import com.dorviza.print.fasttrack.server.entity.TransformMatrixValueObject;
import com.dorviza.print.fasttrack.server.entity.ValueObject;
import com.dorviza.print.fasttrack.server.interfaces.ExecutionStatus;
import com.dorviza.print.fasttrack.server.interfaces.FastTrackToolBox;
import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;
import com.dorviza.print.fasttrack.server.lib.PlateSet;
import com.dorviza.print.fasttrack.server.lib.task.TaskLib;
import com.dorviza.print.fasttrack.server.session.warehouse.JobManagerServiceUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import javax.ejb.FinderException;

import org.apache.log4j.Logger;

/**
 * Client side implementation of a  com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext
 * See the getXXXElements()-methods for getting a list of all elements of one type
 * See the getXXXElement(id)-methods for getting one specific element by id
 * ValueObject is the super class of all implementations of the classes that model the data set (FileProxy, Separation, ... )
 */
public class ClientContext extends FastTrackContext {

	/**
	 * Shared by all instances; getFsProxy logs here when the file-server lookup fails.
	 */
	protected static Logger logger= Logger.getLogger(ClientContext.class.getName());

	/**
	 * Two levels: element type name, such as "Page", maps to a table of id to value object. load
	 * and setJobID replace the outer table, so key sets handed out earlier by getElements still
	 * refer to the old inner tables.
	 */
	private Hashtable<String, Hashtable<String, ValueObject>> iElements;
	/**
	 * Filled lazily by getFsProxy. It stays null until a lookup succeeds, so a failed lookup is
	 * retried on the next call.
	 */
	private FS_TProxy fsProxy = null;

	/**
	 * Reference index: the element string given to setReference maps to reference type, which maps
	 * to a set of ids. Being a HashSet, each id is kept once per element and type.
	 */
	private Hashtable<String, Hashtable<String, HashSet<String>>> iRefs;

	/**
	 * Taken from the fetched job's getJID rather than from the caller's argument, so it holds the
	 * job id even when the job was looked up by name.
	 */
	private String iJobId;

  	/**
  	 * Both job and jobParameters stay null after the no-argument constructor until setJobID or the
  	 * one-argument constructor fills them.
  	 */
  	J_TJobWrapper job;
	  J_TJobParamWrapper[] jobParameters ;

	  BaseContext bc=BaseContext.getInstance();

	/**
	 * Created lazily by getInstance through the no-argument constructor, so the shared instance
	 * holds no job until setJobID is called on it.
	 */
	private static ClientContext instance;

	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private PlateSet plateSet;

	public PlateSet getPlateSet() {
		return plateSet;
	}

	public void setPlateSet(PlateSet plateSet) {
		this.plateSet = plateSet;
	}

	/**
	 * Returns the cached proxy, or tries Finder through getFileServerProxy. On failure it logs and
	 * returns null instead of throwing, so callers must handle a null result.
	 */
	public FS_TProxy getFsProxy() {
		if (fsProxy == null) {
			try {
				fsProxy = getFileServerProxy();
			} catch (Exception e) {
				logger.error("Unable to init FS proxy", e);
			}
		}
		return fsProxy;
	}

	/**
	 * Creates the shared instance on the first call. If the constructor throws, instance stays
	 * null and a later call tries again.
	 */
	public static ClientContext getInstance() throws Exception{
		if (instance == null) {
			instance = new ClientContext();
		}
		return instance;
	}

	/**
	 * Passing null clears only the job id and the job. The job parameters and the loaded elements
	 * and references stay as they were. Passing an id fetches the job, its parameters and all
	 * elements in that order, and any failure is printed and then rethrown.
	 */
	public void setJobID(String jid) throws Exception {
	  if (jid == null) {
	     this.iJobId = null;
	    job = null;
	  } else
	  {
	    J_TProxy js = getJobServerProxy();
	    // As in the one-argument constructor, errors while fetching the job, its parameters or
	    // its elements are printed and thrown to the caller.
	    try{
	      job = js.GetJobByIDOrName(jid);
	    }catch(Exception e){
	      e.printStackTrace();
	      throw e;
	    }
	    // The argument may be a name, so the canonical id comes from the returned job. That id is
	    // what GetJobParameters and load use.
	    this.iJobId = job.getJID();
	    try{
	        jobParameters= js.GetJobParameters(iJobId);

	    }catch(Exception e){
	      e.printStackTrace();
	      throw e;
	    }
	    this.iRefs = new Hashtable<String, Hashtable<String, HashSet<String>>>();
	    this.iElements = new Hashtable<String, Hashtable<String, ValueObject>>();

	      try
	      {
	         load();
	      }
	      catch (Exception pE)
	      {
	        pE.printStackTrace();
	        throw pE;
	      }
	  }
	}

	/**
	 * Starts with empty element and reference maps and registers the "fasttrack_plugins" database
	 * with Loc. No job server call happens here.
	 */
	public ClientContext() throws Exception {
		iRefs = new Hashtable<String, Hashtable<String, HashSet<String>>>();
		iElements = new Hashtable<String, Hashtable<String, ValueObject>>();

	    container = "testcontainer";
		Loc.addDatabase("fasttrack_plugins");
	}

	private String container;

	public String getContainer() {
	  return container;
	}

	/**
	 * to create a ClientContext on the Job server
	 *
	 * @param jid Job-id to load into the model
	 * @throws Exception
	 */
	public ClientContext(String jid) throws Exception {
		// Runs first so the maps exist and the Loc database is registered before the job is
		// fetched. Unlike setJobID, failures here propagate without being printed.
		this();
        // job server access
	    J_TProxy js = getJobServerProxy();
		job = js.GetJobByIDOrName(jid);
		this.iJobId = job.getJID();
		jobParameters = js.GetJobParameters(iJobId);

		load();
    }

	/**
	 * Precondition: iJobId must already be set. Both maps are replaced before importing, so
	 * elements from an earlier load do not survive. If the facade returns the same type and id
	 * twice, importElement updates the first object with the second instead of adding a duplicate.
	 */
	public void load() throws Exception
	{
		this.iRefs = new Hashtable<String,Hashtable<String, HashSet<String>>>();
		this.iElements = new Hashtable<String, Hashtable<String, ValueObject>>();
		// lookup home, create session facade and load all elements of the job
		for (ValueObject vo : JobManagerServiceUtil.getHome().create().loadJob(iJobId))
		{
			importElement(vo);
		}
	}

  public String getJobId()
  {
    return iJobId;
  }

  public J_TJobWrapper getJob(){
	  return job;
  }

  public J_TJobParamWrapper[] getJobParameters(){
	  return jobParameters;
  }

	/**
	 * A type with no table makes h null, and the resulting NullPointerException is caught just
	 * like a missing id. Both cases end in a FinderException whose message is the id and the type.
	 * For example, getElement("p1", "Page") with no Page loaded throws "p1 (Page)".
	 */
	public ValueObject getElement(String pId, String pElementType) throws FinderException {
		try {
			Hashtable<String, ValueObject> h = iElements.get(pElementType);
			ValueObject vo = h.get(pId);
			if (vo != null) {
				return vo;
			}
		} catch (Exception e) {

		}
		throw new FinderException(pId + " (" + pElementType + ")");
	}

	/**
	 * Returns the live key set of that type's table, not a copy, so removing from it removes
	 * elements from the model. An unknown type yields a new empty set.
	 */
	public Collection<String> getElements(String pElementType) {
		try {
			Hashtable<String, ValueObject> h = iElements.get(pElementType);
			return h.keySet();
		} catch (Exception e) {
		}
		return new HashSet();
	}

	/**
	 * Each typed getter below passes the type name that matches getInfoElementType of the stored
	 * objects to getElement and casts the result. A missing element raises FinderException, and a
	 * stored object of another class raises ClassCastException.
	 */
	@Override
	public ProductValueObject getProductElement(String pId) throws FinderException {
		return (ProductValueObject) getElement(pId, "Product");
	}

	@Override
	public ProductUsageValueObject getProductUsageElement(String pId) throws FinderException {
		return (ProductUsageValueObject) getElement(pId, "ProductUsage");
	}

	@Override
	public ProductPartValueObject getProductPartElement(String pId) throws FinderException {
		return (ProductPartValueObject) getElement(pId, "ProductPart");
	}

	@Override
	public BookValueObject getBookElement(String pId) throws FinderException {
		return (BookValueObject) getElement(pId, "Book");
	}

	/**
	 * From here on the getters cast to the entity types instead of the ValueObject subclasses, so
	 * stored objects must implement those entity types.
	 */
	public CachedStatus getCachedStatusElement(String pId) throws FinderException {
		return (CachedStatus) getElement(pId, "CachedStatus");
	}

	public Comment getCommentElement(String pId) throws FinderException {
		return (Comment) getElement(pId, "Comment");
	}

	public ExposedPlate getExposedPlateElement(String pId) throws FinderException {
		return (ExposedPlate) getElement(pId, "ExposedPlate");
	}

	public FileProxy getFileProxyElement(String pId) throws FinderException {
		return (FileProxy) getElement(pId, "FileProxy");
	}

	public Flat getFlatElement(String pId) throws FinderException {
		return (Flat) getElement(pId, "Flat");
	}

	public HistoryElement getHistoryElementElement(String pId) throws FinderException {
		return (HistoryElement) getElement(pId, "HistoryElement");
	}

	public Imposition getImpositionElement(String pId) throws FinderException {
		return (Imposition) getElement(pId, "Imposition");
	}

	public ImpositionLayer getImpositionLayerElement(String pId) throws FinderException {
		return (ImpositionLayer) getElement(pId, "ImpositionLayer");
	}

	public IncomingFile getIncomingFileElement(String pId) throws FinderException {
		return (IncomingFile) getElement(pId, "IncomingFile");
	}

	public Ink getInkElement(String pId) throws FinderException {
		return (Ink) getElement(pId, "Ink");
	}

	public JobLog getJobLogElement(String pId) throws FinderException {
		return (JobLog) getElement(pId, "JobLog");
	}

	public JobParameter getJobParameterElement(String pId) throws FinderException {
		return (JobParameter) getElement(pId, "JobParameter");
	}

	public Layer getLayerElement(String pId) throws FinderException {
		return (Layer) getElement(pId, "Layer");
	}

	public NormalizedFile getNormalizedFileElement(String pId) throws FinderException {
		return (NormalizedFile) getElement(pId, "NormalizedFile");
	}

	public PageAssignment getPageAssignmentElement(String pId) throws FinderException {
		return (PageAssignment) getElement(pId, "PageAssignment");
	}

	public Page getPageElement(String pId) throws FinderException {
		return (Page) getElement(pId, "Page");
	}

	public PageSlot getPageSlotElement(String pId) throws FinderException {
		return (PageSlot) getElement(pId, "PageSlot");
	}

	public PageSlotLayer getPageSlotLayerElement(String pId) throws FinderException {
		return (PageSlotLayer) getElement(pId, "PageSlotLayer");
	}

	public PaperDef getPaperDefElement(String pId) throws FinderException {
		return (PaperDef) getElement(pId, "PaperDef");
	}

	public PlateBarCode getPlateBarCodeElement(String pId) throws FinderException {
		return (PlateBarCode) getElement(pId, "PlateBarCode");
	}

	public Plate getPlateElement(String pId) throws FinderException {
		return (Plate) getElement(pId, "Plate");
	}

	public PlateDef getPlateDefElement(String pId) throws FinderException {
		return (PlateDef) getElement(pId, "PlateDef");
	}

	public PrintGroup getPrintGroupElement(String pId) throws FinderException {
		return (PrintGroup) getElement(pId, "PrintGroup");
	}

	public ProofFileSet getProofFileSetElement(String pId) throws FinderException {
		return (ProofFileSet) getElement(pId, "ProofFileSet");
	}

	public ProofPage getProofPageElement(String pId) throws FinderException {
		return (ProofPage) getElement(pId, "ProofPage");
	}

	public ProofSet getProofSetElement(String pId) throws FinderException {
		return (ProofSet) getElement(pId, "ProofSet");
	}

	public ReaderSpread getReaderSpreadElement(String pId) throws FinderException {
		return (ReaderSpread) getElement(pId, "ReaderSpread");
	}

	public RippedPlate getRippedPlateElement(String pId) throws FinderException {
		return (RippedPlate) getElement(pId, "RippedPlate");
	}

	public Section getSectionElement(String pId) throws FinderException {
		return (Section) getElement(pId, "Section");
	}

	public Separation getSeparationElement(String pId) throws FinderException {
		return (Separation) getElement(pId, "Separation");
	}

	public Sheet getSheetElement(String pId) throws FinderException {
		return (Sheet) getElement(pId, "Sheet");
	}

	public SheetMark getSheetMarkElement(String pId) throws FinderException {
		return (SheetMark) getElement(pId, "SheetMark");
	}

	public SheetSide getSheetSideElement(String pId) throws FinderException {
		return (SheetSide) getElement(pId, "SheetSide");
	}

	public SheetSlot getSheetSlotElement(String pId) throws FinderException {
		return (SheetSlot) getElement(pId, "SheetSlot");
	}

	public Signature getSignatureElement(String pId) throws FinderException {
		return (Signature) getElement(pId, "Signature");
	}

	public TaskComment getTaskCommentElement(String pId) throws FinderException {
		return (TaskComment) getElement(pId, "TaskComment");
	}

	public TaskHistory getTaskHistoryElement(String pId) throws FinderException {
		return (TaskHistory) getElement(pId, "TaskHistory");
	}

	public ThumbnailCache getThumbnailCacheElement(String pId) throws FinderException {
		return (ThumbnailCache) getElement(pId, "ThumbnailCache");
	}

	public TransformMatrix getTransformMatrixElement(String pId) throws FinderException {
		return (TransformMatrix) getElement(pId, "TransformMatrix");
	}

	/**
	 * Each collection getter pairs the current id key set of one type with this context in that
	 * type's ValueObject.Collection. An empty or unknown type gives a wrapper over an empty set.
	 */
	@Override
	public BookValueObject.Collection getBookElements() {
		return new BookValueObject.Collection(getElements("Book"), this);
	}

	public Collection getCachedStatusElements() {
		return new CachedStatusValueObject.Collection(getElements("CachedStatus"), this);
	}

	public Collection getCommentElements() {
		return new CommentValueObject.Collection(getElements("Comment"), this);
	}

	public Collection getExposedPlateElements() {
		return new ExposedPlateValueObject.Collection(getElements("ExposedPlate"), this);
	}

	public Collection getFileProxyElements() {
		return new FileProxyValueObject.Collection(getElements("FileProxy"), this);
	}

	public Collection getFlatElements() {
		return new FlatValueObject.Collection(getElements("Flat"), this);
	}

	public Collection getHistoryElementElements() {
		return new HistoryElementValueObject.Collection(getElements("HistoryElement"), this);
	}

	@Override
	public ImpositionValueObject.Collection getImpositionElements() {
		return new ImpositionValueObject.Collection(getElements("Imposition"), this);
	}

	public Collection getImpositionLayerElements() {
		return new ImpositionLayerValueObject.Collection(getElements("ImpositionLayer"), this);
	}

	@Override
	public IncomingFileValueObject.Collection getIncomingFileElements() {
		return new IncomingFileValueObject.Collection(getElements("IncomingFile"), this);
	}

	public Collection getInkElements() {
		return new InkValueObject.Collection(getElements("Ink"), this);
	}

	public Collection getJobLogElements() {
		return new JobLogValueObject.Collection(getElements("JobLog"), this);
	}

	public Collection getJobParameterElements() {
		return new JobParameterValueObject.Collection(getElements("JobParameter"), this);
	}

	public Collection getLayerElements() {
		return new LayerValueObject.Collection(getElements("Layer"), this);
	}

	public Collection getNormalizedFileElements() {
		return new NormalizedFileValueObject.Collection(getElements("NormalizedFile"), this);
	}

	public Collection getPageAssignmentElements() {
		return new PageAssignmentValueObject.Collection(getElements("PageAssignment"), this);
	}

	public Collection getPageElements() {
		return new PageValueObject.Collection(getElements("Page"), this);
	}

	public Collection getPageSlotElements() {
		return new PageSlotValueObject.Collection(getElements("PageSlot"), this);
	}

	@Override
	public PageSlotLayerValueObject.Collection getPageSlotLayerElements() {
		return new PageSlotLayerValueObject.Collection(getElements("PageSlotLayer"), this);
	}

	public Collection getPaperDefElements() {
		return new PaperDefValueObject.Collection(getElements("PaperDef"), this);
	}

	public Collection getPlateBarCodeElements() {
		return new PlateBarCodeValueObject.Collection(getElements("PlateBarCode"), this);
	}

	public Collection getPlateElements() {
		return new PlateValueObject.Collection(getElements("Plate"), this);
	}

	public Collection getPlateDefElements() {
		return new PlateDefValueObject.Collection(getElements("PlateDef"), this);
	}

	public Collection getPrintGroupElements() {
		return new PrintGroupValueObject.Collection(getElements("PrintGroup"), this);
	}

	public Collection getProofFileSetElements() {
		return new ProofFileSetValueObject.Collection(getElements("ProofFileSet"), this);
	}

	public Collection getProofPageElements() {
		return new ProofPageValueObject.Collection(getElements("ProofPage"), this);
	}

	@Override
	public ProofSetValueObject.Collection getProofSetElements() {
		return new ProofSetValueObject.Collection(getElements("ProofSet"), this);
	}

	public Collection getReaderSpreadElements() {
		return new ReaderSpreadValueObject.Collection(getElements("ReaderSpread"), this);
	}

	public Collection getRippedPlateElements() {
		return new RippedPlateValueObject.Collection(getElements("RippedPlate"), this);
	}

	public Collection getSectionElements() {
		return new SectionValueObject.Collection(getElements("Section"), this);
	}

	public Collection getSeparationElements() {
		return new SeparationValueObject.Collection(getElements("Separation"), this);
	}

	public Collection getSheetElements() {
		return new SheetValueObject.Collection(getElements("Sheet"), this);
	}

	public Collection getSheetMarkElements() {
		return new SheetMarkValueObject.Collection(getElements("SheetMark"), this);
	}

	public Collection getSheetSideElements() {
		return new SheetSideValueObject.Collection(getElements("SheetSide"), this);
	}

	public Collection getSheetSlotElements() {
		return new SheetSlotValueObject.Collection(getElements("SheetSlot"), this);
	}

	public Collection getSignatureElements() {
		return new SignatureValueObject.Collection(getElements("Signature"), this);
	}

	public Collection getTaskCommentElements() {
		return new TaskCommentValueObject.Collection(getElements("TaskComment"), this);
	}

	public Collection getTaskHistoryElements() {
		return new TaskHistoryValueObject.Collection(getElements("TaskHistory"), this);
	}

	public Collection getThumbnailCacheElements() {
		return new ThumbnailCacheValueObject.Collection(getElements("ThumbnailCache"), this);
	}

	public Collection getTransformMatrixElements() {
		return new TransformMatrixValueObject.Collection(getElements("TransformMatrix"), this);
	}

	/**
	 * The table for a type is created on the first element of that type, and after that a repeated
	 * id throws "element already exists". The object is put into the table before setModel and
	 * setReferences run, so getElement can already find it while its references are being set.
	 */
	private void addElement(String pId, ValueObject pVO) throws RuntimeException {
		String elTyp = pVO.getInfoElementType();
		Hashtable<String, ValueObject> h = iElements.get(elTyp);
		if (h == null) {
			h = new Hashtable<String, ValueObject>();
			iElements.put(elTyp, h);
		} else {
			if (h.containsKey(pId))
				throw new RuntimeException("element already exists");
		}
		h.put(pId, pVO);
		pVO.setModel(this);
		pVO.setReferences();
	}

	/**
	 * If an element with the same type and id exists, it is updated in place and returned, so
	 * objects already holding it see the new data. Otherwise the new object is added. The
	 * duplicate check in addElement cannot fire on this path, because getElement has just failed
	 * to find that id.
	 */
	private ValueObject importElement(ValueObject pVO) {
		ValueObject vo = null;
		try {
			vo = getElement(pVO.getId(), pVO.getInfoElementType());
			// refresh existing vo with new data
			vo.update(pVO);
		} catch (FinderException fe) {
			addElement(pVO.getId(), pVO);
			vo = pVO;
		}
		return vo;
	}

	/**
	 * Returns a new LinkedList copy in HashSet iteration order, so callers can change it without
	 * touching the index. An unknown element or reference type gives an empty list.
	 */
	public Collection getReferences(String element, String pReferenceType) {
		LinkedList rv = new LinkedList();
		Hashtable<String, HashSet<String>> referenceTypes = this.iRefs.get(element);
		if (referenceTypes == null) {
			return rv;
		}
		HashSet<String> h = referenceTypes.get(pReferenceType);
		if (h == null) {
			return rv;
		}
		rv.addAll(h);
		return rv;
	}

	/**
	 * Creates the per-element and per-type levels on first use. Adding an id that is already
	 * present leaves the set unchanged.
	 */
	public void setReference(String element, String pReferenceType, String pId) {
		Hashtable<String, HashSet<String>> referenceTypes = this.iRefs.get(element);
		if(referenceTypes == null){
			referenceTypes = new Hashtable<String, HashSet<String>>();
			this.iRefs.put(element, referenceTypes);
		}

		HashSet<String> h = referenceTypes.get(pReferenceType);
		if (h == null) {
			h = new HashSet<String>();
			referenceTypes.put(pReferenceType, h);
		}
		h.add(pId);
	}

	/**
	 * Precondition: setReference must already have registered this element and reference type,
	 * since neither level is created or null-checked here. Removing an id that is absent does
	 * nothing, and emptied sets are kept.
	 */
	public void unsetReference(String element, String pReferenceType, String pId) {
		Hashtable<String, HashSet<String>> referenceTypes = this.iRefs.get(element);
		HashSet<String> h = referenceTypes.get(pReferenceType);
		h.remove(pId);
	}

	/**
	 * Copies the items the matcher accepts into a new list, in the iteration order of pVOs. The
	 * input collection is not modified.
	 */
	private Collection filter(Collection pVOs, ValueObject.Matcher pMatcher) {
		LinkedList rv = new LinkedList();
		Iterator it = pVOs.iterator();
		while (it.hasNext()) {
			ValueObject vo = (ValueObject) it.next();
			if (pMatcher.match(vo))
				rv.add(vo);
		}
		return rv;
	}

	/**
	 * Returns true if collection and set have elements in common
	 */
	private boolean intersect(Collection pC, HashSet pS) {
		if (pC.isEmpty() || pS.isEmpty())
			return false;
		Iterator it = pC.iterator();
		while (it.hasNext()) {
			if (pS.contains(it.next()))
				return true;
		}
		return false;
	}

	/**
	 * The job id is compared through FastTrackToolBox.sameObject. The name is compared with equals
	 * on the stored name, so that name must be non-null.
	 */
	public Collection findJobParameterByJidName(final String pJobId, final String pName) {
		return filter(getJobParameterElements(), new ValueObject.Matcher() {
			public boolean match(Object pO) {
				JobParameterValueObject vo = (JobParameterValueObject) pO;
				if (!FastTrackToolBox.sameObject(vo.getJid(), pJobId))
					return false;
				if (!vo.getName().equals(pName))
					return false;
				return true;
			}
		});
	}

	/**
	 * Builds the set of the page slot's sheet slot ids once, before filtering. It then keeps those
	 * separations of the same imposition layer whose sheet side shares at least one sheet slot id
	 * with that set.
	 */
	public Collection findSeparationByPageSlotLayerId(String pId) throws FinderException {
		PageSlotLayerValueObject psl = (PageSlotLayerValueObject) getPageSlotLayerElement(pId);
		final HashSet sheetSlotIds = new HashSet(psl.getThePageSlot_().getTheSheetSlot_().getId());
		return filter(psl.getTheImpositionLayer_().getTheSeparation_(), new ValueObject.Matcher() {
			public boolean match(Object pO) {
				SeparationValueObject vo = (SeparationValueObject) pO;
				if (!intersect(vo.getTheSheetSide_().getTheSheetSlot_().getId(), sheetSlotIds))
					return false;
				return true;
			}
		});
	}

	/**
	 * Mirror of findSeparationByPageSlotLayerId. Starting from a separation, it keeps the page
	 * slot layers of its imposition layer whose page slot shares a sheet slot id with the
	 * separation's sheet side.
	 */
	public Collection findPageSlotLayerBySeparationId(String pId) throws FinderException {
		SeparationValueObject sep = (SeparationValueObject) getSeparationElement(pId);
		final HashSet sheetSlotIds = new HashSet(sep.getTheSheetSide_().getTheSheetSlot_().getId());
		return filter(sep.getTheImpositionLayer_().getThePageSlotLayer_(), new ValueObject.Matcher() {
			public boolean match(Object pO) {
				PageSlotLayerValueObject vo = (PageSlotLayerValueObject) pO;
				if (!intersect(vo.getThePageSlot_().getTheSheetSlot_().getId(), sheetSlotIds))
					return false;
				return true;
			}
		});
	}

	/**
	 * The field initializer runs once, when the matcher is created and before filter starts, so an
	 * unknown sheet side id throws FinderException out of this method. The cheap imposition layer
	 * id check runs before the set intersection.
	 */
	public Collection findPageSlotLayerBySheetSideIdImpositionLayerId(final String pSheetSideId, final String pImpositionLayerId) throws FinderException {
		return filter(getPageSlotLayerElements(), new ValueObject.Matcher() {
			HashSet sheetSlotIds = new HashSet(((SheetSideValueObject) getSheetSideElement(pSheetSideId)).getTheSheetSlot_().getId());
			public boolean match(Object pO) {
				PageSlotLayerValueObject vo = (PageSlotLayerValueObject) pO;
				if (!vo.getTheImpositionLayer().getId().equals(pImpositionLayerId))
					return false;
				if (!intersect(vo.getThePageSlot_().getTheSheetSlot_().getId(), sheetSlotIds))
					return false;
				return true;
			}
		});
	}

	/**
	 * Matches file proxies whose stored URL equals pUrl; the stored URL must be non-null.
	 */
	public Collection findFileProxyByJidUrl(final String pJobId, final String pUrl) {
		return filter(getFileProxyElements(), new ValueObject.Matcher() {
			public boolean match(Object pO) {
				FileProxy vo = (FileProxy) pO;
				if (!vo.getUrl().equals(pUrl))
					return false;
				return true;
			}
		});
	}

	/**
	 * A bar code is kept only if its job id, plate id and task id all equal the arguments. equals
	 * is called on the stored values, so those must be non-null.
	 */
	public Collection findPlateBarCodeByJidPlateIdTaskId(final String pJobId, final String pPlateId, final String pTaskId) {
		return filter(getPlateBarCodeElements(), new ValueObject.Matcher() {
			public boolean match(Object pO) {
				PlateBarCode p = (PlateBarCode) pO;
				if (!p.getJid().equals(pJobId))
					return false;
				if (!p.getPlateId().equals(pPlateId))
					return false;
				if (!p.getTaskId().equals(pTaskId))
					return false;
				return true;
			}
		});
	}

	/**
	 * Orders task comments by timestamp, earliest first, so Collections.max with it yields the
	 * latest comment.
	 */
	private class CommentComparator implements Comparator
	{
		public int compare(Object pO1, Object pO2)
		{
			TaskComment tch1 = (TaskComment) pO1;
			TaskComment tch2 = (TaskComment) pO2;
			return tch1.getTimeStamp().compareTo(tch2.getTimeStamp());
		}
	}

	/**
	 * Returns a one-item list. An empty comment collection makes Collections.max throw
	 * NoSuchElementException. When timestamps tie, max keeps the first such comment in iteration
	 * order, because it replaces its candidate only on a strictly greater comparison.
	 */
	public Collection findLastCommentTask(String pId) throws FinderException
	{
		LinkedList rv = new LinkedList();
		Collection h = getTaskHistoryElement(pId).getTheTaskComment();
		// this function uses comparator CommentComparator (see above)
		rv.add(Collections.max(h, new CommentComparator()));
		return rv;
	}

	/**
	 * Same as findLastCommentTask, but reads the comments attached to a history element instead of
	 * a task history.
	 */
	public Collection findLastCommentElement(String pId) throws FinderException{
		LinkedList rv = new LinkedList();
		Collection h = getHistoryElementElement(pId).getTheTaskComment();
		// this function uses comparator CommentComparator (see above)
		rv.add(Collections.max(h, new CommentComparator()));
		return rv;
	}

	/**
	 * Keeps history elements for the given element id whose task history has the given task name.
	 */
	public Collection findHistoryElementByElementIdTaskName(final String pElementId, final String pTaskName) {
		return filter(getHistoryElementElements(), new ValueObject.Matcher() {
			public boolean match(Object pO) {
				HistoryElement p = (HistoryElement) pO;
				if (!p.getElementId().equals(pElementId))
					return false;
				if (!p.getTheTaskHistory().getTaskName().equals(pTaskName))
					return false;
				return true;
			}
		});
	}

	/**
	 * Keeps ripped plates whose job id and pid both equal the arguments.
	 */
	public Collection findRippedPlateByJidPid(final String pJobId, final String pPid) {
		return filter(getRippedPlateElements(), new ValueObject.Matcher() {
			public boolean match(Object pO) {
				RippedPlate p = (RippedPlate) pO;
				if (!p.getJid().equals(pJobId))
					return false;
				if (!p.getPid().equals(pPid))
					return false;
				return true;
			}
		});
	}

	/**
	 * Like findRippedPlateByJidPid, with an added equality check on the task id.
	 */
	public Collection findRippedPlateByJidPidTaskId(final String pJobId, final String pPid, final String pTaskId) {
		return filter(getRippedPlateElements(), new ValueObject.Matcher() {
			public boolean match(Object pO) {
				RippedPlate p = (RippedPlate) pO;
				if (!p.getJid().equals(pJobId))
					return false;
				if (!p.getPid().equals(pPid))
					return false;
				if (!p.getTaskId().equals(pTaskId))
					return false;
				return true;
			}
		});
	}

	/**
	 * Keeps plates matching both job id and pid, using equals on the stored values.
	 */
	public Collection findPlateByJidPid(final String pJobId, final String pPid) {
		return filter(getPlateElements(), new ValueObject.Matcher() {
			public boolean match(Object pO) {
				Plate p = (Plate) pO;
				if (!p.getJid().equals(pJobId))
					return false;
				if (!p.getPid().equals(pPid))
					return false;
				return true;
			}
		});
	}

	/**
	 * Keeps impositions of the given job whose imposition name equals pImpositionName.
	 */
	public Collection findImpositionByImpositionName(final String pJobId, final String pImpositionName) {
		return filter(getImpositionElements(), new ValueObject.Matcher() {
			public boolean match(Object pO) {
				Imposition p = (Imposition) pO;
				if (!p.getJid().equals(pJobId))
					return false;
				if (!p.getImpositionName().equals(pImpositionName))
					return false;
				return true;
			}
		});
	}

	/**
	 * Gathers the page slots of every reader spread of the book and sorts them by ascending page
	 * index. For example, indexes 3, 1, 2 become 1, 2, 3. Collections.sort is stable, so slots
	 * with equal indexes keep their gathered order.
	 */
	public Collection findPageSlotByJidBookId(String pJobId, String pBookId) throws FinderException {
		Vector rv = new Vector();
		BookValueObject vo = getBookElement(pBookId);
		// The cast through raw Collection lets the for-each loop iterate the reader spreads with a
		// typed variable.
		for (ReaderSpread r : (Collection<ReaderSpread>) (Collection) vo.getTheReaderSpread()) {
			rv.addAll(r.getThePageSlot());
		}
		Collections.sort(rv, new Comparator() {
			public int compare(Object pO1, Object pO2) {
				PageSlot p1 = (PageSlot) pO1;
				PageSlot p2 = (PageSlot) pO2;
				return p1.getPageIndex() - p2.getPageIndex();
			}
		});
		return rv;
	}

	/**
	 * Same gathering as findPageSlotByJidBookId without the sort. The order is reader spread by
	 * reader spread, and within each spread the order of its page slots.
	 */
	public Collection findPageSlotByJidBookIdNoSort(String pJobId, String pBookId) throws FinderException {
		Vector rv = new Vector();
		BookValueObject vo = getBookElement(pBookId);
		for (ReaderSpread r : (Collection<ReaderSpread>) (Collection) vo.getTheReaderSpread()) {
			rv.addAll(r.getThePageSlot());
		}
		return rv;
	}

	/**
	 * Requires an equal element id. A null task name means any task, and a null date means no time
	 * bound. With a date, only entries whose task history timestamp is strictly later are kept.
	 * With iElement set, entries without an element status are dropped.
	 */
	private static class HistoryElementMatcher implements ValueObject.Matcher{
		public final String iElementId;
		public final String iTaskName;
		public final Date iOlderThanADate;
		public final boolean iElement;

		public HistoryElementMatcher(String pElementId, String pTaskName, Date pOlderThanADate, boolean pElement){
			iElementId = pElementId;
			iTaskName = pTaskName;
			iOlderThanADate = pOlderThanADate;
			iElement = pElement;
		}

		public boolean match(Object pO) {
			HistoryElement el = (HistoryElement) pO;
			if (!el.getElementId().equals(iElementId))
				return false;
			if(iTaskName != null) {
				if (!el.getTheTaskHistory().getTaskName().equals(iTaskName))
				    return false;
			}
			// The inner if is the whole body of this unbraced if, so the date test only happens
			// when a date was given.
			if(iOlderThanADate != null)
			if (!(el.getTheTaskHistory().getTimeStamp().compareTo(iOlderThanADate) > 0))
				return false;
			if(iElement){
				if(el.getStatus()==null){
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * With iWorst set, a higher status ranks greater. It uses the element status when iElement is
	 * set, otherwise the task history status. Ties, or a cleared iWorst, fall back to the task
	 * history timestamp: iDesc keeps natural order, so max picks the latest, while a cleared iDesc
	 * reverses it, so max picks the earliest.
	 */
	private static class HistoryElementComparator implements Comparator{
		public final boolean iWorst;
		public final boolean iDesc;
		public final boolean iElement;

		public HistoryElementComparator(boolean pWorst, boolean pDesc, boolean pElement) {
			iWorst = pWorst;
			iDesc = pDesc;
			iElement = pElement;
		}

		public int compare(Object pO1, Object pO2) {
			HistoryElement h1 = (HistoryElement) pO1;
			HistoryElement h2 = (HistoryElement) pO2;
			int c = 0;
			if(iWorst) {
				// For example, statuses 2 and 5 give c = -3, so the second entry ranks higher.
				// With iElement set, intValue needs a non-null element status, which the matching
				// HistoryElementMatcher guarantees.
				c = iElement?(h1.getStatus().intValue() - h2.getStatus().intValue() ):(h1.getTheTaskHistory().getStatus() - h2.getTheTaskHistory().getStatus());
				if(c != 0)
					return c;
			}
			c = h1.getTheTaskHistory().getTimeStamp().compareTo(h2.getTheTaskHistory().getTimeStamp());
			return iDesc?c:-c;
		}
	}

	/**
	 * Latest wins status ties only when a task name is given; otherwise the earliest wins. If
	 * either filtered set is empty, Collections.max throws NoSuchElementException. For example, A
	 * has task status 2 and no element status, and B has task status 1 and element status 4. The
	 * first pass picks A and the second picks B, and since 2 < 4 the result comes from B with
	 * status 4.
	 */
	public ExecutionStatus getWorstExecutionStatus(String pTaskName, String pElementId, Date pOlderThanADate) throws Exception {
		boolean desc = false;
		if(pTaskName!=null) {
			desc= true;
		}
		   // First pass: rank every matching entry by the status of its task history.
		   HistoryElement lastElement = (HistoryElement) Collections.max(filter(getHistoryElementElements(), new HistoryElementMatcher(pElementId, pTaskName, pOlderThanADate, false)),
			    new HistoryElementComparator(true,desc,false));
		   TaskHistory lastTaskHistory = lastElement.getTheTaskHistory();
		   // Second pass: rank only entries that carry their own element status, by that status.
		   HistoryElement lastElementE = (HistoryElement) Collections.max(filter(getHistoryElementElements(), new HistoryElementMatcher(pElementId, pTaskName, pOlderThanADate, true)),
			    new HistoryElementComparator(true,desc,true));
		  // there is an element status higher than the taskhistory status
		  if(lastTaskHistory==null||lastTaskHistory.getStatus()<lastElementE.getStatus()){
		    lastTaskHistory =  lastElementE.getTheTaskHistory();
		    lastElement = lastElementE;
		  }

		   if(lastTaskHistory == null)
			   return null;
		   // The reported text and user id come from the last comment that TaskLib finds for this
		   // task history and element, if there is one.
		   TaskComment tc = TaskLib.getLastComment(this,lastTaskHistory,lastElement);
		// HistoryElement status if there is one, otherwise the task history status
		   int status = lastElement.getStatus()==null?lastTaskHistory.getStatus():lastElement.getStatus();
		   // The user who wrote the comment takes precedence over the user recorded on the task
		   // history.
		   String userId = tc != null ? tc.getUserId():lastTaskHistory.getUserId();
		   return new ExecutionStatus(lastTaskHistory.getTaskName(), status, lastTaskHistory.getTaskId(),
				   lastTaskHistory.getTimeStamp(), tc == null ? null: tc.getText(),userId);
	   }

	/**
	 * Reads from getHistoryElementElementsEx and picks the entry whose task history is latest,
	 * with no status ranking and no date bound in the matcher. An empty match set makes
	 * Collections.max throw NoSuchElementException.
	 */
	public ExecutionStatus getLastExecutionStatus(String pTaskName, String pElementId, Date pOlderThanADate){
		   TaskHistory lastTaskHistory = null;
		   HistoryElement lastElement = null;

		   HistoryElement last1 = (HistoryElement) Collections.max(filter(getHistoryElementElementsEx(), new HistoryElementMatcher(pElementId, pTaskName, null, false)),
			    new HistoryElementComparator(false,true,false));
		   // The date is applied after choosing, and an equal timestamp passes. For example, a
		   // latest timestamp of 1000 ms against a date of 2000 ms returns null, while a date of
		   // 500 ms keeps it.
		   if(pOlderThanADate!=null){
		    if((last1.getTheTaskHistory().getTimeStamp().getTime()) < pOlderThanADate.getTime()){
		    	last1=null;
		    }
		   }
		   if(last1 != null){
			   lastTaskHistory =  last1.getTheTaskHistory();
			   lastElement = last1;
		   }
		   if(lastTaskHistory == null){
			   return null;
		   }
		   TaskComment tc = TaskLib.getLastComment(this,lastTaskHistory,lastElement);
		// HistoryElement status if there is one, otherwise the task history status
		   int status = lastElement.getStatus()==null?lastTaskHistory.getStatus():lastElement.getStatus();
		   String userId = tc != null ? tc.getUserId():lastTaskHistory.getUserId();
		   return new ExecutionStatus(lastTaskHistory.getTaskName(), status, lastTaskHistory.getTaskId(),
				   lastTaskHistory.getTimeStamp(), tc == null ? null: tc.getText(),userId);
	   }

  public void separationBecomeDelivered(Separation pVOObj) throws Exception {

}

  public void separationBecomeCompleteAndNormalized(Separation pVOObj) throws Exception {

}

  public void separationBecomeReady(Separation pVOObj) throws Exception {

}

  public void separationSetStatus(Separation pVOObj, int i) {
	throw new RuntimeException("not implemented");
}

	/**
	 * Each proxy getter below goes to Finder on every call. Only the file-server proxy is cached,
	 * and only through getFsProxy.
	 */
	public CFS_TProxy getCfsProxy() {
		return Finder.getConfigServer();
    }

	public CMS_TProxy getCmsProxy() {
		return Finder.getCMSServer();
    }

	public J_TProxy getJobServerProxy() {
		return Finder.getJobServer();
    }

	public FS_TProxy getFileServerProxy() {
		return Finder.getFileServer();
	}

  public void stop() {
	}
}
