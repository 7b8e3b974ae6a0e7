/*
 * Renders one iframe into the given fragment for a smart panel page. Two static maps are chained:
 * the current page ID selects a QuickNotes page name, and that name selects the request parameter
 * holding the related record's ID. The parameter is then read through the context's data accessor
 * before the iframe element is built and appended. Each call gets a fresh unique ID, used as both
 * the iframe's name and its id.
 */
package norvora.smartpanel.renderer;

import norvora.util.client.ClientException;
import norvora.util.client.domain.render.view.AbstractViewRenderer;
import norvora.util.client.model.Field;
import norvora.util.client.view.RendererContext;
import norvora.util.client.view.RendererContract;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.plugin.PlugInException;
import norvora.util.dom.html2.HTMLUtils;

import java.util.HashMap;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * This renders the QuickNotes iFrame view for the smart panel pages.
 */
public class AdvisorAndQuickNotes extends AbstractViewRenderer{
	
	/**
	 * Keyed by the QuickNotes page names that pageNameToQuickNotesPageName produces as values, so
	 * the two maps must be kept in step.
	 */
	private final static HashMap<String,String> pageNameToRelatedIDParamMap = new HashMap<String,String>();
	/**
	 * Maps smart panel page IDs, as returned by context.getPageID(), to QuickNotes page names;
	 * "SmartPanelHome" is the one key without a "_smartPanel" suffix.
	 */
	private final static HashMap<String,String> pageNameToQuickNotesPageName = new HashMap<String,String>();
	
	static{
		pageNameToRelatedIDParamMap.put("Application_QuickNotes", "applicationID");
		pageNameToRelatedIDParamMap.put("Triage_QuickNotes", "participantTriageID");
		pageNameToRelatedIDParamMap.put("Screening_QuickNotes", "screeningExecutionID");
		pageNameToRelatedIDParamMap.put("Individual_QuickNotes","concernRoleID");
		
		pageNameToQuickNotesPageName.put("Application_smartPanel", "Application_QuickNotes");
		pageNameToQuickNotesPageName.put("Triage_smartPanel", "Triage_QuickNotes");
		pageNameToQuickNotesPageName.put("Screening_smartPanel", "Screening_QuickNotes");
		pageNameToQuickNotesPageName.put("SmartPanelHome","Individual_QuickNotes");
	}
	
	@Override
	public void render(Field field, DocumentFragment fragment,
			RendererContext context, RendererContract contract)
			throws ClientException, DataAccessException, PlugInException {
		
		// Generated per render, so two QuickNotes frames on one page never share a name or id.
		String quickNotesID = HTMLUtils.getUniqueID();
		// For a page ID not in the map, both lookups return null without throwing, and the
		// accessor path becomes "/data/param/null".
		String page = pageNameToQuickNotesPageName.get(context.getPageID());
		String relatedIDParam = pageNameToRelatedIDParamMap.get(page);
		
		//get the ID for the related item that the record is attached to
		context.getDataAccessor().get(new String[] {"/data/param/" + relatedIDParam});

		//render the QuickNotes iFrame
		Element quickNotesIFrame = fragment.getOwnerDocument().createElement("iframe");
		quickNotesIFrame.setAttribute("src", "http://www.google.com");
		quickNotesIFrame.setAttribute("frameborder", "0");
		quickNotesIFrame.setAttribute("name", quickNotesID);
		quickNotesIFrame.setAttribute("id", quickNotesID);
		// Heights are percentages, so the frame's size follows its container rather than a fixed
		// pixel value.
		quickNotesIFrame.setAttribute("style", "min-height:70%; width:100%; height:70%");
		fragment.appendChild(quickNotesIFrame);
		
	}
}
