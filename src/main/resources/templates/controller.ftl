package ${packageName}.controller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

import ${packageName}.entity.${className};
import ${packageName}.service.${className}Service;

/**
 * ${tableComment} Controller
 *
 * @author ${coder}
 * @date ${date}
 */
@Controller
@RequestMapping("${namespace}/${entityName}")
public class ${className}Controller {

    @Autowired
    private ${className}Service ${entityName}Service;

    @RequestMapping("/list")
    public String list(Model model) {
        model.addAttribute("list", ${entityName}Service.selectAll());
        return "${namespace}/${entityName}/list";
    }

    @RequestMapping("/insertUI")
    public String insertUI() {
        return "${namespace}/${entityName}/insert";
    }

    @RequestMapping("/insert")
    public String insert(${className} ${entityName}) {
        ${entityName}Service.insert(${entityName});
        return "redirect:list";
    }

    @RequestMapping("/updateUI")
    public String updateUI(Integer id, Model model) {
        model.addAttribute("${entityName}", ${entityName}Service.selectById(id));
        return "${namespace}/${entityName}/update";
    }

    @RequestMapping("/update")
    public String update(${className} ${entityName}) {
        ${entityName}Service.update(${entityName});
        return "redirect:list";
    }

    @RequestMapping("/delete")
    public String delete(Integer id) {
        ${entityName}Service.deleteById(id);
        return "redirect:list";
    }
}
